package com.lanlevel.app.event;

/**
 * Event value holding one message string passed at construction.
 */
public class ReFreshAvatarEvent {
    private String msg;

    public ReFreshAvatarEvent(String msg){
        this.msg = msg;
    }
}
