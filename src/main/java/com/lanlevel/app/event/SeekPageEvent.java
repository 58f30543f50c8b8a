package com.lanlevel.app.event;

/**
 * Event pairing a book id with a chapter string, both read back through getters and stored as
 * passed, including null.
 */
public class SeekPageEvent {
    private  String bookid;
    private String chapter;

    public SeekPageEvent(String bookid, String chapter) {
        this.bookid = bookid;
        this.chapter = chapter;
    }

    public String getBookid() {
        return bookid;
    }

    public String getChapter() {
        return chapter;
    }
}
