package com.torbedor.read.kt.statistic.model;

/** A recharge of the recharge block of a paid chapter the user cannot afford is clicked. */
public class ClickReadPageReChargeBlock extends ReadPageFeeClickModel {
    public ClickReadPageReChargeBlock(String book_id, String book_name, String book_type, String tg) {
        super("click_Readpage_ReCharge_Block", book_id, book_name, book_type, tg);
    }
}
