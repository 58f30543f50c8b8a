package com.lanlevel.app.event;

/**
 * Event value holding one message string passed at construction.
 */
public class DoCheckEvent {
    private String msg;
    public DoCheckEvent(String msg){
        this.msg = msg;
    }
}
