/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class ShareEvent {
    private String msg;

    public ShareEvent(String msg) {
        this.msg = msg;
    }
}
