package com.lanlevel.app.event;

/**
 * Event carrying one message string, read back through getMsg.
 */
public class ChooseEvent {
    private String msg;

    public ChooseEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
