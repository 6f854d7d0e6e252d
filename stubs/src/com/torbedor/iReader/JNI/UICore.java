// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI;

import com.torbedor.iReader.JNI.ui.JNIAdItem;

/** Info-bar values kept until a book is open, and the HTML placeholder for an ad slot. */
public class UICore {
    public static String sInformationTime = "";
    public static float sInformationPower = 1f;

    public static void setInformationTimeStatic(String time) {
        sInformationTime = time == null ? "" : time;
    }

    public static void setInformationPowerStatic(float power) {
        sInformationPower = power;
    }

    /** An empty block of the slot's size, which the reader's own view covers. */
    public static String convertAdItemToHtml(JNIAdItem item, boolean inline) {
        int h = item == null || item.adRect == null ? 0 : (int) item.adRect.height();
        int id = item == null ? 0 : item.adId;
        return "<div id=\"ad_" + id + "\" style=\"height:" + h + "px\"" + (inline ? "" : " class=\"page\"") + "></div>";
    }
}
