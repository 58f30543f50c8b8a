package com.lanlevel.app.event;

/**
 * Event carrying an integer position, read back through getPos.
 */
public class ChooseIconEvent {

    private int pos;

    public ChooseIconEvent(int pos){
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

}
