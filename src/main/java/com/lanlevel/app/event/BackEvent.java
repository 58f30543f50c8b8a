/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class BackEvent {
    private String msg;

    public BackEvent(String msg) {
        this.msg = msg;
    }
}
