/*
 * Blurs an image file at a fixed radius through ImageBlur and logs how long the blur took;
 * blurContainerImage passes it a container's cacheKey and returns null for a null container.
 */
package app.image;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.widget.ImageBlur;

public class BlurUtil {
    public static final int BLUR_RADIUS = 2;

    /**
     * 图片模糊
     */
    public static Bitmap blurImage(String path) {
        long time = System.currentTimeMillis();
        Bitmap bit = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), path, BLUR_RADIUS);
        time = System.currentTimeMillis() - time;
        LOG.I("KrForbidImageBlur", "time=" + time);
        return bit;
    }

    /** The picture of a loaded image request, blurred from its local cache file (cacheKey). */
    public static Bitmap blurContainerImage(ImageContainer container) {
        return container == null ? null : blurImage(container.cacheKey);
    }
}
