package com.lanlevel.app.fragment.core.view.readview;

/**
 * What a page turn found: another page of the same chapter, a neighbouring chapter (loaded, paid or
 * failed), or the end of the book. LOAD_FAILURE means the page is still being fetched.
 */
public enum BookStatus {
    NO_PRE_PAGE,
    NO_NEXT_PAGE,
    LOAD_SUCCESS,
    MIDDLE_PAGE,
    NEXT_CHAPTER_LOAD_SUCCESS,
    NEXT_CHAPTER_LOAD_PAY,
    NEXT_CHAPTER_LOAD_JUMP,
    NEXT_CHAPTER_LOAD_FAILURE,
    LOAD_FAILURE
}
