/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class AddBookEvent {
    private String msg;

    public AddBookEvent(String msg) {
        this.msg = msg;
    }
}
