/*
 * Holds the parsed VIP page: the user's VipInfo2, the privilege list and the product list. parse
 * reads the response body's "items", "privileges" and "user_vip_info" entries and hands each
 * element to VipProduct.parse, VipPrivilege.parse or VipInfo2.parse. VipPayPresenter stores the
 * result and passes it to the view.
 */
package vip;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：Vip接口VO数据对象
 */
public class VipData {
    /** vip信息*/
    public VipInfo2 vipInfo;
    /** vip特权*/
    public List<VipPrivilege> privileges;
    /** vip产品列表信息*/
    public List<VipProduct> products;
    public VipInfo2 getVipInfo() {
        return vipInfo;
    }

    public List<VipPrivilege> getPrivileges() {
        return privileges;
    }

    public List<VipProduct> getProducts() {
        return products;
    }

    public void setPrivileges(List<VipPrivilege> privileges) {
        this.privileges = privileges;
    }

    public void setProducts(List<VipProduct> products) {
        this.products = products;
    }

    public void setVipInfo(VipInfo2 vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Returns null when jo is null or when any array element is not a JSON object, because the
     * whole body sits in one try. A missing or empty array leaves that list null rather than
     * empty, so callers must null-check each list.
     */
    public static VipData parse(JSONObject jo) {
        try{
            VipData data = new VipData();
            JSONArray products = jo.optJSONArray("items");
            if(products != null && products.length() > 0){
                List<VipProduct> vipProducts = new ArrayList<VipProduct>();
                for(int i =0;i<products.length();i++){
                    JSONObject jp =products.getJSONObject(i);
                    // VipProduct.parse can return null, so this list may hold null entries.
                    vipProducts.add(VipProduct.parse(jp));
                }
                data.setProducts(vipProducts);
            }

            JSONArray privileges =jo.optJSONArray("privileges");
            if(privileges != null && privileges.length() > 0){
                List<VipPrivilege> privilegeList= new ArrayList<VipPrivilege>();
                for(int i =0; i< privileges.length();i++){
                    JSONObject  jp =privileges.getJSONObject(i);
                    privilegeList.add(VipPrivilege.parse(jp));
                }
                data.setPrivileges(privilegeList);
            }

            JSONObject userVipInfo=jo.optJSONObject("user_vip_info");
            if(userVipInfo != null){
                data.setVipInfo(VipInfo2.parse(userVipInfo));
            }

            return data;
        }catch (Exception e){
            return null;
        }

    }
}
