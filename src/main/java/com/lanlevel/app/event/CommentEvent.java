/*
 * Carries a message string, which receivers read back through getMsg.
 */
package com.lanlevel.app.event;

public class CommentEvent {
    private String msg;

    public CommentEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
