/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class ReFreshShelfEvent {
    private String msg;

    public ReFreshShelfEvent(String msg) {
        this.msg = msg;
    }
}
