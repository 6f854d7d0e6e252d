package com.torbedor.read.kt.bookdetail.model;

/** The comments' section title with its action ("all comments"). */
public class BookModelItemTitleComment implements IBookModelItem {
    public String title;
    public String actionText;

    public BookModelItemTitleComment(String title, String actionText) {
        this.title = title;
        this.actionText = actionText;
    }

    @Override
    public int getType() {
        return 8;
    }
}
