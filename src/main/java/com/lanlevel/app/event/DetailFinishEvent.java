/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class DetailFinishEvent {
    private String msg;

    public DetailFinishEvent(String msg) {
        this.msg = msg;
    }
}
