/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class StoreBackEvent {
    private String msg;

    public StoreBackEvent(String msg) {
        this.msg = msg;
    }
}
