package com.lanlevel.app.event;

/**
 * Abstract event whose subclasses supply an integer through getMsg.
 */
public abstract class SwitchPosEvent {

    public abstract int getMsg();
}
