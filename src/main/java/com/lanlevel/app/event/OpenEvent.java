package com.lanlevel.app.event;

/**
 * Carries an id string and a chapter number, read through getBookId and getChapterId.
 */
public class OpenEvent {
    private String bookId;
    private int chapterId;

    public OpenEvent(String bookId, int chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }
}
