package com.torbedor.read.kt.model;

/**
 * A VIP product.
 */
public class VipItem implements java.io.Serializable {
    public String id;
    public String fee_id;
    public String name;
    public String price_show;
    public String sub_name;
    public String content;
    public String botton;
    public String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFee_id() {
        return fee_id;
    }

    public void setFee_id(String fee_id) {
        this.fee_id = fee_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice_show() {
        return price_show;
    }

    public void setPrice_show(String price_show) {
        this.price_show = price_show;
    }
}
