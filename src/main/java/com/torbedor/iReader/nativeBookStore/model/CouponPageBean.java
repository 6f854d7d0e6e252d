package com.torbedor.iReader.nativeBookStore.model;

/**
 * The coupon page answer: page info and coupons.
 */
public class CouponPageBean {
    public PageInfoBean page;
    public java.util.List<CouponBean> data;
}
