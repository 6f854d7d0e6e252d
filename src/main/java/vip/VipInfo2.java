/*
 * Value object for the user's VIP state, filled by parse from the "user_vip_info" JSON that
 * VipData.parse reads. Validity hinges on level: parse sets it to -1 when the key is absent, and
 * both isValid and isLevelValid accept only levels of zero or above.
 */
package vip;

import org.json.JSONObject;

@Deprecated
public class VipInfo2 {
    /** 续费时间 */
    public String renewTime;
    /** 到期时间 */
    public String expireAt;
    /** vip等级 */
    public int level;
    /** 产品id */
    public String productId;
    /** 是否可以续费 */
    public boolean renewEnabled;
    /** 剩余天数 */
    public int remainingDays;

    public boolean isRenewEnabled() {
        return renewEnabled;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public String getRenewTime() {
        return renewTime;
    }

    public int getLevel() {
        return level;
    }

    public String getProductId() {
        return productId;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRenewTime(String renewTime) {
        this.renewTime = renewTime;
    }

    public void setRenewEnabled(boolean renewEnabled) {
        this.renewEnabled = renewEnabled;
    }

    /** 是否有效 */
    public static boolean isValid(VipInfo2 vipInfo2) {
        // level being default -1 means the value is invalid
        return vipInfo2 != null && vipInfo2.getLevel() >= 0;
    }

    /** 解析vip info 的json字符串*/
    public static VipInfo2 parse(JSONObject jo) {
        // Missing keys fall back to org.json defaults: empty strings for the text fields, 0 for
        // remaining_days and false for is_renew_enabled. Only level gets an explicit -1 default,
        // so an absent level reads as invalid.
        if (jo == null)
            return null;
        try {
            VipInfo2 vipInfo = new VipInfo2();
            vipInfo.setExpireAt(jo.optString("expire_at"));
            vipInfo.setLevel(jo.optInt("level",-1));
            vipInfo.setRenewTime(jo.optString("renew_time"));
            vipInfo.setRemainingDays(jo.optInt("remaining_days"));
            vipInfo.setRenewEnabled(jo.optBoolean("is_renew_enabled"));
            vipInfo.setProductId(jo.optString("product_id"));
            return vipInfo;

        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 对应会员等级是否有效
     * @param level vip等级
     */
    public static boolean isLevelValid(int level){
        // Same rule as isValid but without the null check, so 0 is a valid level and -1 is not.
        return level >= 0 ? true:false;
    }
}
