package com.torbedor.iReader.Platform.Share;

/** One channel of the share config (assets share.cfg): its type key, shown name, place and icon. */
public class ShareType {
    public String mType;
    public String mName;
    public int mSort;
    public String mIconUrl;

    /** The channel the type key stands for; an unknown key lets the user choose. */
    public ShareEnum getEnum() {
        if (mType == null) {
            return ShareEnum.NONE;
        }
        switch (mType) {
            case "facebook":
                return ShareEnum.FB;
            case "google_plus":
                return ShareEnum.GPLUS;
            case "line":
                return ShareEnum.LINE;
            case "weixin":
                return ShareEnum.WEIXIN;
            case "weixin_friend":
                return ShareEnum.WEIXIN_FRIEND;
            case "weibo":
                return ShareEnum.WEIBO;
            case "sms":
                return ShareEnum.SMS;
            case "twitter":
                return ShareEnum.TW;
            case "whatsapp":
                return ShareEnum.WHATSAPP;
            case "invite":
                return ShareEnum.INVITE;
            case "copylink":
                return ShareEnum.COPYLINK;
            case "other":
                return ShareEnum.OTHER;
            default:
                return ShareEnum.NONE;
        }
    }
}
