/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class ModeChangeEvent {
    private String msg;

    public ModeChangeEvent(String msg) {
        this.msg = msg;
    }
}
