package com.torbedor.iReader.nativeBookStore.model;

/**
 * Text measured for drawing one book row: the ellipsized strings, their x and the description layout.
 */
public class CommonItemBean {
    public String bookNameEllipsize;
    public String authorEllipsize;
    public String userNameEllipsize;
    public float textX;
    public android.text.StaticLayout layout;

    public String getBookNameEllipsize() {
        return bookNameEllipsize;
    }

    public void setBookNameEllipsize(String bookNameEllipsize) {
        this.bookNameEllipsize = bookNameEllipsize;
    }

    public String getAuthorEllipsize() {
        return authorEllipsize;
    }

    public void setAuthorEllipsize(String authorEllipsize) {
        this.authorEllipsize = authorEllipsize;
    }

    public String getUserNameEllipsize() {
        return userNameEllipsize;
    }

    public void setUserNameEllipsize(String userNameEllipsize) {
        this.userNameEllipsize = userNameEllipsize;
    }

    public float getTextX() {
        return textX;
    }

    public void setTextX(float textX) {
        this.textX = textX;
    }

    public android.text.StaticLayout getLayout() {
        return layout;
    }

    public void setLayout(android.text.StaticLayout layout) {
        this.layout = layout;
    }
}
