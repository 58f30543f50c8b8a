package com.lanlevel.app.event;

/**
 * Event value holding one message string passed at construction.
 */
public class OpenFindEvent {
    private String msg;
    public OpenFindEvent(String msg){
        this.msg = msg;
    }
}
