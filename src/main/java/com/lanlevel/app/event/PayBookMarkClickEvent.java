package com.lanlevel.app.event;

import com.lanlevel.app.fragment.core.bean.support.BookMark;

/**
 * The bookmark is stored without a getter, so receivers see only the type.
 */
public class PayBookMarkClickEvent {
    private BookMark bookMark;

    public PayBookMarkClickEvent(BookMark bookMark) {
        this.bookMark = bookMark;
    }
}
