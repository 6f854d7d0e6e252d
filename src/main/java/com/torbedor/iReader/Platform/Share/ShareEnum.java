package com.torbedor.iReader.Platform.Share;

/**
 * Where a share goes; NONE lets the user choose.
 */
public enum ShareEnum {
    NONE,
    WEIXIN,
    WEIXIN_FRIEND,
    WEIBO,
    QQ,
    QQ_ZONE,
    ALIPAY,
    SMS,
    FB,
    GPLUS,
    LINE,
    TW,
    WHATSAPP,
    INVITE,
    OTHER,
    COPYLINK
}
