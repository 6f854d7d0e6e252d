package com.torbedor.iReader.active.bean;

import java.util.List;

/** The gifts of a mission task. */
public class MissionDetailBean implements java.io.Serializable {
    public List<GiftItem> gift_list;

    public static class GiftItem implements java.io.Serializable {
        public int id;
        public String name;
        /** 0 not reached, 1 to claim, 2 claimed. */
        public int status;
    }
}
