package com.lanlevel.app.fragment.core.bean.support;

/**
 * One reading bookmark: a position in a chapter of a book, as stored in DBManager's bookmarks table.
 */
public class BookMark {
    public int id;
    public String bookId;
    public String chapterId;
    public int chapter;
    public int startPos;
    public int endPos;
    public String title;
    public String desc;
    public String time;
    public String upId;
    public String nextId;
}
