/*
 * An event object carrying where a bookmark points: the chapter's id, its number, and a start and
 * end position in that chapter. Every value is fixed in the constructor and read through the
 * getters.
 */
package com.lanlevel.app.event;

/**
 * Carries a bookmark's chapter and position; title, upId and nextId are stored without getters.
 */
public class BookMarkClickEvent {
    /**
     * chapterId is the string id, while chapter is the numeric chapter index; both are kept so a
     * receiver can use either.
     */
    private String chapterId;
    private int chapter;
    /**
     * startPos and endPos bound the bookmarked span within the chapter.
     */
    private int startPos;
    private int endPos;
    private String title;
    private String upId;
    private String nextId;

    public BookMarkClickEvent(String chapterId, int chapter, int startPos, int endPos, String title, String upId, String nextId) {
        this.chapterId = chapterId;
        this.chapter = chapter;
        this.startPos = startPos;
        this.endPos = endPos;
        this.title = title;
        this.upId = upId;
        this.nextId = nextId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getChapter() {
        return chapter;
    }

    public int getStartPos() {
        return startPos;
    }

    public int getEndPos() {
        return endPos;
    }
}
