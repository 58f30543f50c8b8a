/*
 * Event value holding one message string passed at construction.
 */
package com.lanlevel.app.event;

public class AvatarChangeEvent {
    private String msg;
    public AvatarChangeEvent(String msg){
        this.msg = msg;
    }
}
