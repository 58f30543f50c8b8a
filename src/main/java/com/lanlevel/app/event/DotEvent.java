/*
 * Carries a message string, which receivers read back through getMsg.
 */
package com.lanlevel.app.event;

public class DotEvent {
    private String msg;

    public DotEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
