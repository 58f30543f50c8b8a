package com.lanlevel.app.fragment.core.bean.support;

import java.io.Serializable;

/**
 * A saved reading position: the chapter and the text range of the page, with its labels.
 */
public class BookMark implements Serializable {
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
