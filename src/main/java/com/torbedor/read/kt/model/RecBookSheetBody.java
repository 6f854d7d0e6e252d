package com.torbedor.read.kt.model;

/**
 * The recommended book sheet and its button text.
 */
public class RecBookSheetBody implements java.io.Serializable {
    public java.util.List<RecBookSheetItem> book_recommend_get;
    public BtnDesc btnDesc;

    public java.util.List<RecBookSheetItem> getBook_recommend_get() {
        return book_recommend_get;
    }

    public void setBook_recommend_get(java.util.List<RecBookSheetItem> book_recommend_get) {
        this.book_recommend_get = book_recommend_get;
    }

    public BtnDesc getBtnDesc() {
        return btnDesc;
    }

    public void setBtnDesc(BtnDesc btnDesc) {
        this.btnDesc = btnDesc;
    }

    public boolean hasRecBook() {
        return book_recommend_get != null && !book_recommend_get.isEmpty();
    }

    public static class BtnDesc implements java.io.Serializable {
        public String btnDesc;
    }
}
