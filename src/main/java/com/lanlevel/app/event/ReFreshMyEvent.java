/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class ReFreshMyEvent {
    private String msg;

    public ReFreshMyEvent(String msg) {
        this.msg = msg;
    }
}
