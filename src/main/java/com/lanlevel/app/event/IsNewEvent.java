package com.lanlevel.app.event;

/**
 * Event value holding one message string passed at construction.
 */
public class IsNewEvent {
    private String msg;
    public IsNewEvent(String msg){
        this.msg = msg;
    }
}
