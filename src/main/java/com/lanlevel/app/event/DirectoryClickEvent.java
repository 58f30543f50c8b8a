/*
 * An event object for a directory tap, carrying the chapter's id and number and whether reading
 * should start. Values are fixed at construction.
 */
package com.lanlevel.app.event;

/**
 * Only chapterId, currentChapter and startRead have getters, so receivers cannot read msg or isFree.
 */
public class DirectoryClickEvent {
    private String chapterId;
    private int currentChapter;
    private String msg;
    private boolean startRead;
    private String isFree;

    public DirectoryClickEvent(String chapterId, int currentChapter, String msg, boolean startRead, String isFree) {
        this.chapterId = chapterId;
        this.currentChapter = currentChapter;
        this.msg = msg;
        this.startRead = startRead;
        this.isFree = isFree;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    /**
     * isStartRead reports the flag passed in, letting a receiver tell a plain jump from an
     * instruction to begin reading.
     */
    public boolean isStartRead() {
        return startRead;
    }
}
