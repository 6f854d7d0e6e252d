/*
 * Describes one purchasable VIP product from the "items" array: price fields, duration in days,
 * fee id and subscription type, plus optional gifts held in the nested VipGift type. parse maps
 * JSON keys onto fields through the setters, and VipPayPresenter.getVipProduct hands these objects
 * out by index.
 */
package vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述: Vip里面的产品从url接口获得
 * VipProduct
 */
public class VipProduct {
    /**
     * isSubscription compares subscriptionType against this value, so only 1 counts as a
     * subscription.
     */
    public static  final int SUBSCRIPTION_TYPE = 1;
    /** 产品id */
    public int productId;
    /** 折扣 */
    public double discount;
    /** 是否打折 */
    public boolean discounted;
    /** 原价描述*/
    public String basePriceShow;
    /** 天数*/
    public int days;
    /** 价格 */
    public double price;
    /** 价格描述 */
    public String priceShow;
    /** 支付的款项Id */
    public String feeId;
    /** 订阅类型，1为订阅*/
    public int subscriptionType;
    /** 赠品*/
    public List<VipGift> gifts;
    /** 减免*/
    public double deration;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isDiscounted() {
        return discounted;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public int getDays() {
        return days;
    }

    public int getProductId() {
        return productId;
    }

    public boolean isSubscription(){
        return subscriptionType == SUBSCRIPTION_TYPE;
    }

    public void setDeration(double deration) {
        this.deration = deration;
    }

    public void setGifts(List<VipGift> gifts) {
        this.gifts = gifts;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public String getBasePriceShow() {
        return basePriceShow;
    }

    public void setBasePriceShow(String basePriceShow) {
        this.basePriceShow = basePriceShow;
    }

    public double getPrice() {
        return price;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setPriceShow(String priceShow) {
        this.priceShow = priceShow;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<VipGift> getGifts() {
        return gifts;
    }

    /** 从接口数据里面去解析Vip产品 */
    public static VipProduct parse(JSONObject jo){
        // Missing numbers default to 0, is_discount defaults to false and strings fall back to
        // empty. Any exception, including a gift element that is not an object, makes the whole
        // product null, and VipData.parse then stores that null as a list entry.
        try{
            VipProduct vipProduct = new VipProduct();
            vipProduct.setDiscount(jo.optDouble("discount", 0));
            vipProduct.setPrice(jo.optDouble("price", 0));
            vipProduct.setPriceShow(jo.optString("price_show"));
            vipProduct.setBasePriceShow(jo.optString("base_price_show"));
            vipProduct.setDeration(jo.optDouble("deration",0));
            vipProduct.setFeeId(jo.optString("fee_id"));
            vipProduct.setDays(jo.optInt("days"));
            vipProduct.setDiscounted(jo.optBoolean("is_discount", false));
            JSONArray gifts = jo.optJSONArray("gifts");
            // An absent or empty gifts array leaves gifts null rather than an empty list.
            if(gifts != null && gifts.length() > 0){
                List<VipGift> giftList= new ArrayList<VipGift>();
                for(int i =0; i< gifts.length(); i++){
                    JSONObject jp =gifts.getJSONObject(i);
                        giftList.add(VipProduct.VipGift.parse(jp));
                }
                vipProduct.setGifts(giftList);
            }
            // The JSON "id" becomes productId, and "is_subsciption" feeds subscriptionType, so any
            // value other than 1 makes isSubscription false.
            vipProduct.setProductId(jo.optInt("id"));
            vipProduct.setSubscriptionType(jo.optInt("is_subsciption"));
            return vipProduct;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * One gift bundled with a product: its name and the integer read from "voucher".
     */
    public static class VipGift{
        public String name;

        public int voucher;

        /**
         * Has no try of its own, so a null jo throws into VipProduct.parse's catch. Missing fields
         * give 0 and an empty name.
         */
        public static VipGift parse(JSONObject jo){
            VipGift gift  = new VipGift();
            gift.voucher=jo.optInt("voucher");
            gift.name=jo.optString("name");
            return gift;
        }
    }
}
