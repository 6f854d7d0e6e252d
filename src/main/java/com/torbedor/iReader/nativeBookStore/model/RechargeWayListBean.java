package com.torbedor.iReader.nativeBookStore.model;

/**
 * The recharge ways of the recharge page.
 */
public class RechargeWayListBean {
    public java.util.List<RechargeWay> rechargeList;

    public java.util.List<RechargeWay> getRechargeList() {
        return rechargeList;
    }

    public static class RechargeWay implements java.io.Serializable {
        public String id;
        public String name;
        public String jump_url;
    }
}
