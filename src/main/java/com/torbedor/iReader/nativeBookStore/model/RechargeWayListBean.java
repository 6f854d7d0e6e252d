package com.torbedor.iReader.nativeBookStore.model;

/**
 * The recharge ways of the recharge page.
 */
public class RechargeWayListBean {
    public java.util.ArrayList<RechargeWay> rechargeList;

    public java.util.ArrayList<RechargeWay> getRechargeList() {
        return rechargeList;
    }

    public static class RechargeWay implements java.io.Serializable {
        public int id;
        public String name;
        public String jump_url;
    }
}
