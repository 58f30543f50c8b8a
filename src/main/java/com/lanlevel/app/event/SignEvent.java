package com.lanlevel.app.event;

/**
 * Event carrying one message string, read back through getMsg.
 */
public class SignEvent {

    private String msg;

    public SignEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
