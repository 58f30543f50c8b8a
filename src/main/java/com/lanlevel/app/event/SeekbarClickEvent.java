package com.lanlevel.app.event;

/**
 * Event bundling a book id, current chapter, message, start-read flag and free marker, all set
 * once in the constructor. Only the book id, the chapter and the start-read flag have getters, and
 * no field changes after construction.
 */
public class SeekbarClickEvent {
    private String currentChapter;
    private String msg;
    private String bookId;
    private String isFree;

    public String getBookId() {
        return bookId;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public boolean isStartRead() {
        return startRead;
    }

    private boolean startRead;

    public SeekbarClickEvent(String bookId, String currentChapter, String msg, boolean startRead,String isFree){
        this.bookId = bookId;
        this.currentChapter = currentChapter;
        this.msg = msg;
        this.startRead = startRead;
        this.isFree = isFree;
    }
}
