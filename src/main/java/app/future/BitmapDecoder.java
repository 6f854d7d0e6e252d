package app.future;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes images scaled down to a requested size (a power-of-two sample size, so the result is at
 * least the requested size); a width or height of 0 means no limit on that side.
 */
public class BitmapDecoder {

    public Bitmap decodeByteArray(byte[] data, Bitmap.Config config, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        prepare(options, config, reqWidth, reqHeight);
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public Bitmap decodeFile(String path, Bitmap.Config config, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        prepare(options, config, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /** The stream is read to its end (it is read twice: once for the bounds, once for the pixels). */
    public Bitmap decodeStream(InputStream is, Bitmap.Config config, int reqWidth, int reqHeight) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = is.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return decodeByteArray(out.toByteArray(), config, reqWidth, reqHeight);
    }

    private static void prepare(BitmapFactory.Options options, Bitmap.Config config, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth > 0 || reqHeight > 0) {
            while ((reqWidth <= 0 || options.outWidth / (sample * 2) >= reqWidth)
                    && (reqHeight <= 0 || options.outHeight / (sample * 2) >= reqHeight)) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
    }
}
