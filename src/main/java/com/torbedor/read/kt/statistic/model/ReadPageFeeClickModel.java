package com.torbedor.read.kt.statistic.model;

/**
 * A click on the purchase or recharge block of a paid chapter: the price, the balances, how the
 * price is paid, the recharge picked and the button, and whether the next chapters buy themselves.
 */
public class ReadPageFeeClickModel extends BaseReadModels {
    private String icoins_price;
    private String coupon_name;
    private String icoins_balance;
    private String ivouchers_balance;
    private String ivouchers_pay_amount;
    private String icoins_pay_amount;
    private String pay_amount;
    private String recharge_sub_id;
    private String icoins_recharge;
    private String ivouchers_recharge;
    private String payment_method;
    private String new_user_ivouchers;
    private String top_up_card_ivouchers;
    private String button;
    private boolean is_auto_buy;

    public ReadPageFeeClickModel(String eventName, String book_id, String book_name, String book_type, String tg) {
        super(book_id, book_name, book_type, tg);
        setEventName(eventName);
    }

    public String getIcoins_price() { return icoins_price; }
    public void setIcoins_price(String v) { icoins_price = v; }
    public String getCoupon_name() { return coupon_name; }
    public void setCoupon_name(String v) { coupon_name = v; }
    public String getIcoins_balance() { return icoins_balance; }
    public void setIcoins_balance(String v) { icoins_balance = v; }
    public String getIvouchers_balance() { return ivouchers_balance; }
    public void setIvouchers_balance(String v) { ivouchers_balance = v; }
    public String getIvouchers_pay_amount() { return ivouchers_pay_amount; }
    public void setIvouchers_pay_amount(String v) { ivouchers_pay_amount = v; }
    public String getIcoins_pay_amount() { return icoins_pay_amount; }
    public void setIcoins_pay_amount(String v) { icoins_pay_amount = v; }
    public String getPay_amount() { return pay_amount; }
    public void setPay_amount(String v) { pay_amount = v; }
    public String getRecharge_sub_id() { return recharge_sub_id; }
    public void setRecharge_sub_id(String v) { recharge_sub_id = v; }
    public String getIcoins_recharge() { return icoins_recharge; }
    public void setIcoins_recharge(String v) { icoins_recharge = v; }
    public String getIvouchers_recharge() { return ivouchers_recharge; }
    public void setIvouchers_recharge(String v) { ivouchers_recharge = v; }
    public String getPayment_method() { return payment_method; }
    public void setPayment_method(String v) { payment_method = v; }
    public String getNew_user_ivouchers() { return new_user_ivouchers; }
    public void setNew_user_ivouchers(String v) { new_user_ivouchers = v; }
    public String getTop_up_card_ivouchers() { return top_up_card_ivouchers; }
    public void setTop_up_card_ivouchers(String v) { top_up_card_ivouchers = v; }
    public String getButton() { return button; }
    public void setButton(String v) { button = v; }

    public boolean is_auto_buy() { return is_auto_buy; }
    public boolean get_auto_buy() { return is_auto_buy; }
    public void set_auto_buy(boolean v) { is_auto_buy = v; }
}
