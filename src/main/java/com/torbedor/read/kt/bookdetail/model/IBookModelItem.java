package com.torbedor.read.kt.bookdetail.model;

/**
 * One row of the book detail page's lists; getType is the row's view type: 1 summary, 2 tags,
 * 3 title, 4 divider, 6 book status, 8 title with "all comments", 9 comment, 10 trial text,
 * 13 comment row, 15 loading, 16 recommended book, 17 tab bar, 18 "pull to read" text,
 * 19 spacer, 20 no comments, 21 the trial/recommend pager.
 */
public interface IBookModelItem {
    int getType();
}
