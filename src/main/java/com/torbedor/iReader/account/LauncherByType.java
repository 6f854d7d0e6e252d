package com.torbedor.iReader.account;

/**
 * What opened the login screen; passed to it as the extra "LauncherBy".
 */
public enum LauncherByType {
    Unknow,
    Person,
    ExitApp,
    Cloud,
    QRCode,
    JSAuthor,
    JSSwitchUser,
    OpenAuthor,
    AppLock,
    OnlineShop,
    Welcome,
    JSChangePwd,
    JSBindPhone,
    SEARCH,
    AUTOBUY
}
