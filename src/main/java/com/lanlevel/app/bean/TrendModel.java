package com.lanlevel.app.bean;

/**
 * One entry of a user's activity: a comment on a book.
 */
public class TrendModel {
    public String username;
    public String commentBook;
    public String trendTime;
    public String trendContent;
    public String bookTitle;
    public String bookAuthor;
}
