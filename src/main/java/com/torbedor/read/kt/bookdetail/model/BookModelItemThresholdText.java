package com.torbedor.read.kt.bookdetail.model;

/** The text after the trial paragraphs ("pull up to read on"). */
public class BookModelItemThresholdText implements IBookModelItem {
    public String text;

    public BookModelItemThresholdText(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 18;
    }
}
