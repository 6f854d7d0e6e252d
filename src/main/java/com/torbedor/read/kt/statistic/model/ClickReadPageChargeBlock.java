package com.torbedor.read.kt.statistic.model;

/** The buy button of the purchase block of a paid chapter is clicked. */
public class ClickReadPageChargeBlock extends ReadPageFeeClickModel {
    public ClickReadPageChargeBlock(String book_id, String book_name, String book_type, String tg) {
        super("click_Readpage_Charge_Block", book_id, book_name, book_type, tg);
    }
}
