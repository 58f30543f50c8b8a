package com.lanlevel.app.event;

/**
 * Event carrying an integer position, read back through getPos.
 */
public class FindEvent {
    private int pos;
    public FindEvent(int pos){
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
