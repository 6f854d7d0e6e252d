package com.torbedor.iReader.active.bean;

import java.util.List;
import java.util.Map;

/**
 * A row of a mission's detail: type 0 a gift (giftItem), 1 the progress bar, 2 the gifts of each
 * stage of progress (girdGiftMap), 3 the description, 4 the task's link.
 */
public class MissionDetailItemBean implements java.io.Serializable {
    public int type;
    public MissionDetailBean.GiftItem giftItem;
    public Map<Integer, List<MissionDetailBean.GiftItem>> girdGiftMap;
}
