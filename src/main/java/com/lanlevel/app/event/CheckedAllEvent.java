/*
 * Carries a message string, which receivers read back through getMsg.
 */
package com.lanlevel.app.event;

public class CheckedAllEvent {
    private String msg;

    public CheckedAllEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
