// Stands in for the Java side of the native text engine (a renderer that is not rebuilt here).
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/** An ad slot the reader asks the engine to keep room for on a page. */
public class JNIAdItem {
    public enum JNIAdItemType {
        AD_ITEM_PAGE_BETWEEN_PAGE(4);

        public final int value;

        JNIAdItemType(int value) {
            this.value = value;
        }
    }

    public int adId;
    public int adType;
    public int adDataSourceType;
    public boolean adForbidSelfPage;
    public RectF adRect = new RectF();

    public void setAdRect(RectF rect) {
        adRect = rect;
    }
}
