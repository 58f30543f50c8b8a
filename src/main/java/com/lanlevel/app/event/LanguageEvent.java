/*
 * Carries a message string with no getter, so receivers see only its type.
 */
package com.lanlevel.app.event;

public class LanguageEvent {
    private String msg;

    public LanguageEvent(String msg) {
        this.msg = msg;
    }
}
