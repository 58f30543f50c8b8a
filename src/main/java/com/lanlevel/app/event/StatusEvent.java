/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class StatusEvent {
    private String msg;

    public StatusEvent(String msg) {
        this.msg = msg;
    }
}
