/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class FinishEvent {
    private String msg;

    public FinishEvent(String msg) {
        this.msg = msg;
    }
}
