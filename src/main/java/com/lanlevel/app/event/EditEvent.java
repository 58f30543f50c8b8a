/*
 * Carries a message string, which receivers read back through getMsg.
 */
package com.lanlevel.app.event;

public class EditEvent {
    private String msg;

    public EditEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
