/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class DeleteEvent {
    private String msg;

    public DeleteEvent(String msg) {
        this.msg = msg;
    }
}
