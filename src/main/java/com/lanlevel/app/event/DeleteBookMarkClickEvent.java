package com.lanlevel.app.event;

/**
 * Carries a deleted bookmark's chapter and position; only startPos and chapterId have getters.
 */
public class DeleteBookMarkClickEvent {
    private String chapterId;
    private int chapter;
    private int startPos;
    private int endPos;
    private String title;

    public DeleteBookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title) {
        this.chapterId = chapterId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
        this.title = title;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getStartPos() {
        return startPos;
    }
}
