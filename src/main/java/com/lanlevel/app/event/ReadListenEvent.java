/*
 * Carries a message string, which receivers read back through getMsg.
 */
package com.lanlevel.app.event;

public class ReadListenEvent {
    private String msg;

    public ReadListenEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
