// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

public interface JNIAdItemCallback {
    void onShow(JNIAdItem adInfo);
    void onHide(JNIAdItem adInfo);
    void onDestory(JNIAdItem adInfo);
    void onManageDetailPage();
}
