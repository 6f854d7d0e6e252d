/*
 * Name and description of one VIP privilege, built by parse from an element of the "privileges"
 * array in VipData.parse.
 */
package vip;

import org.json.JSONObject;

/**
 * 功能描述：Vip的特权
 * VipPrivilege
 */
public class VipPrivilege {

    /** 描述 */
    public String desc;

    /** 名称*/
    public String name;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Absent keys yield empty strings, and a null jo throws inside the try, so parse returns null
     * instead.
     */
    public static VipPrivilege parse(JSONObject jo){
            try{
                VipPrivilege privilege = new VipPrivilege();
                privilege.setName(jo.optString("name"));
                privilege.setDesc(jo.optString("desc"));
                return privilege;
            }catch (Exception e){
                return null;
            }
    }
}
