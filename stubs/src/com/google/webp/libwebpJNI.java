// Stand-in for com.google.webp.libwebpJNI, the JNI binding of libwebp (no served package, and its
// native library is not here): the same three calls done with android.graphics.BitmapFactory, which
// decodes WebP itself.
package com.google.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public final class libwebpJNI {

    private libwebpJNI() {
    }

    /** Puts the image size into width[0] and height[0]; 1 when the data is a readable image, else 0. */
    public static int webPGetInfo(byte[] data, int length, int[] width, int[] height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return 0;
        }
        width[0] = options.outWidth;
        height[0] = options.outHeight;
        return 1;
    }

    /** Decodes the image into the given (mutable, RGB_565) bitmap; false when it cannot be decoded. */
    public static boolean webPDecodeRGB565ToBitmap(byte[] data, int length, int[] width, int[] height, Bitmap bitmap) {
        Bitmap decoded = decode(data, length, width, height, Bitmap.Config.RGB_565);
        if (decoded == null) {
            return false;
        }
        new Canvas(bitmap).drawBitmap(decoded, 0, 0, null);
        decoded.recycle();
        return true;
    }

    /** The image's pixels as packed colour ints, row by row; null when it cannot be decoded. */
    public static int[] webPDecodeRGBA(byte[] data, int length, int[] width, int[] height) {
        Bitmap decoded = decode(data, length, width, height, Bitmap.Config.ARGB_8888);
        if (decoded == null) {
            return null;
        }
        int[] pixels = new int[decoded.getWidth() * decoded.getHeight()];
        decoded.getPixels(pixels, 0, decoded.getWidth(), 0, 0, decoded.getWidth(), decoded.getHeight());
        decoded.recycle();
        return pixels;
    }

    private static Bitmap decode(byte[] data, int length, int[] width, int[] height, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (decoded != null) {
            width[0] = decoded.getWidth();
            height[0] = decoded.getHeight();
        }
        return decoded;
    }
}
