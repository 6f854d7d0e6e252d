package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

/**
 * The price part of a fee answer (fee_info): what the chapters cost and what the user holds.
 */
@Keep
public class FeeInfoBean {
    public String book_id;
    public String book_name;
    public int book_type;
    public String chapter_name;
    public int start_chapter_id;
    public int end_chapter_id;
    public String start_chapter_name;
    public int fee_unit;
    public int fee_chapter_count;
    public int free_chapter_count;
    public float max_batch_discount;
    public int price;
    public float original_price;
    public int coin_balance;
    public int vouchers_balance;
    public boolean is_vouchers_allowed;
}
