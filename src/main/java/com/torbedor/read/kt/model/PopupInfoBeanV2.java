package com.torbedor.read.kt.model;

/**
 * What to pop up now: a VIP renewal failure, a cash invitation, a launch book or a gift popup.
 */
public class PopupInfoBeanV2 implements java.io.Serializable {
    public VipSubscribeStatus vip_status;
    public InvitationResultEntry invitationEntry;
    public com.torbedor.iReader.nativeBookStore.model.RecommendBook launch_book_list;
    public PopupBean popInfo;

    public VipSubscribeStatus getVip_status() {
        return vip_status;
    }

    public void setVip_status(VipSubscribeStatus vip_status) {
        this.vip_status = vip_status;
    }

    public InvitationResultEntry getInvitationEntry() {
        return invitationEntry;
    }

    public void setInvitationEntry(InvitationResultEntry invitationEntry) {
        this.invitationEntry = invitationEntry;
    }

    public com.torbedor.iReader.nativeBookStore.model.RecommendBook getLaunch_book_list() {
        return launch_book_list;
    }

    public void setLaunch_book_list(com.torbedor.iReader.nativeBookStore.model.RecommendBook launch_book_list) {
        this.launch_book_list = launch_book_list;
    }

    public PopupBean getPopInfo() {
        return popInfo;
    }

    public void setPopInfo(PopupBean popInfo) {
        this.popInfo = popInfo;
    }
}
