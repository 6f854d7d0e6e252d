/*
 * A 25 dp square BitmapDrawable for shelf icons, whose bitmaps come from VolleyLoader by drawable
 * resource id. The constructor loads the share icon and sets the bounds, antialiasing and
 * dithering. drawIcon then switches to another resource id and paints that bitmap into the same
 * bounds.
 */
package app.bookshelf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 书架分享和数字以及控件的drawable
 *
 */
public class ShareIconDrawable extends BitmapDrawable {
    public final static int ICON_SHARE = R.drawable.books_management_share;
    public final static int ICON_NUM = R.drawable.books_management_num;
    public final static int ICON_SKINFONT_FOCUS = R.drawable.books_management_skinfont_focus;
    // icon资源
    public int iconResId;
    // icon的bitmap
    public Bitmap iconBitmap;

    public TextPaint labelPaint;

    // icon大小，只在初始化时执行一次
    public static int iconWidth = Util.dipToPixel2(APP.getAppContext(), 25);
    public static int iconHeight = Util.dipToPixel2(APP.getAppContext(), 25);
    public int loadFlags;
    public int displayMode;

    public ShareIconDrawable() {
        super();
        loadIcon();
    }

    public void loadIcon() {
        this.iconResId = ICON_SHARE;
        iconBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), iconResId);
        setBounds(0, 0, iconWidth, iconHeight);
        this.setAntiAlias(true);
        this.setDither(true);
    }

    /**
     * 根据具体需要加载对应的icon
     *
     * @param loadres
     */
    public void drawIcon(Canvas canvas, int loadres) {
        this.iconResId = loadres;
        // Only runs after an earlier load has produced a bitmap; the icon for loadres is then
        // fetched and stretched to the bounds without a paint.
        if (iconBitmap != null) {
            iconBitmap = VolleyLoader.getInstance().get(APP.getAppContext(), iconResId);
            canvas.drawBitmap(iconBitmap, null, getBounds(), null);
        }
    }
}
