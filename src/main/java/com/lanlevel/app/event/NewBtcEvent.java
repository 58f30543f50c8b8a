package com.lanlevel.app.event;

/**
 * Empty abstract event type with no members, used only through subclasses.
 */
public abstract class NewBtcEvent {
}
