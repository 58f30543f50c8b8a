package com.lanlevel.app.event;

/**
 * Carries a message and a status; receivers read the status ("1" after a login) through getStatus.
 */
public class FinishLoginEvent {
    private String msg;
    private String status;

    public FinishLoginEvent(String msg, String status) {
        this.msg = msg;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
