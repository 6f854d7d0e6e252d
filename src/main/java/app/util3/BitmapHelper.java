/*
 * Static bitmap helpers: opening image streams from files, classpath raw resources or assets by
 * path prefix; decoding with down-sampling so large images stay under a pixel cap; rendering
 * wrapped text into bitmaps; writing JPEG or PNG output; and mapping document file extensions to
 * integer type codes and back. Most decoders catch OutOfMemoryError and return null instead of
 * throwing, so callers must check results. Stream decoding funnels through decodeStreamSafe, which
 * hands the stream it is given to FILE.close. Sizing goes through calculateInSampleSize after a
 * bounds-only decode has filled outWidth and outHeight.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.image.BitmapUtil;

import app.account.command.AppFacade;

/**
 * 图片处理
 *
 */
public class BitmapHelper {

    /**
     * A name starting with this prefix is opened from the app's assets with the 8-character prefix
     * removed, so "/assets/a.png" opens asset "a.png".
     */
    public static final String ASSETS_PREFIX = "/assets/";
    /**
     * Names with this prefix are looked up as classpath resources using the full name; openStream2
     * falls back to assets with the prefix stripped.
     */
    public static final String RAW_PREFIX = "/res/raw/";

    public static final int MODE_NONE = 0;
    public static final int MODE_FIT = 1;
    public static final int MODE_CROP = 2;
    public static final int MODE_STRETCH = 3;

    /**
     * Upper bound on decoded pixels in decodeScaledBitmap; the sample size is raised until the
     * decoded image fits under it.
     */
    public static final int MAX_PIXEL_COUNT = 2764800; // 1440 * 1920

    /**
     * Key formats: the path variant takes one string and three ints, the category variant four
     * ints, in the order the format gives.
     */
    public static final String PATH_CACHE_KEY_FORMAT = "BG_GL_P%s_W%d_H%d_S%d";
    public static final String CATEGORY_CACHE_KEY_FORMAT = "BG_GL_C%d_W%d_H%d_S%d";

    /**
     * Chooses the source by prefix: names under /res/raw/ come from the classpath, falling back to
     * assets with the prefix removed; names under /assets/ come from assets; anything else is
     * opened as a file. Any failure, including a missing file or a null name, returns null instead
     * of throwing, and the caller owns any stream returned.
     */
    public static InputStream openStream2(String fileName) {
        InputStream is = null;
        try {
            if (fileName.startsWith(RAW_PREFIX)) {
                is = BitmapHelper.class.getResourceAsStream(fileName);
                if (is == null) {
                    is = AppFacade.getAppContext().getAssets().open(fileName.substring(RAW_PREFIX.length()));
                }
            } else if (fileName.startsWith(ASSETS_PREFIX)) {
                is = AppFacade.getAppContext().getAssets().open(fileName.substring(ASSETS_PREFIX.length()));
            } else {
                is = new FileInputStream(fileName);
            }
        } catch (Exception e) {
        }
        return is;
    }

    /**
     * No-op for null or already recycled bitmaps, so it can be called repeatedly on the same
     * reference.
     */
    public static void recycleBitmap(Bitmap bmp) {
        if (null != bmp && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    /**
     * Treats null as recycled, so true means the bitmap cannot be drawn or saved; saveBitmap and
     * createCoverThumbnail rely on this to reject a null decode.
     */
    public static boolean isBitmapRecycled(Bitmap bmp) {
        boolean ret = true;
        if (null != bmp) {
            ret = bmp.isRecycled();
        }
        return ret;
    }

    /**
     * Maps an extension, compared in lower case, to an integer type code; any unlisted extension
     * falls through to 9, the same code ebk2 and ebk3 get. getFileTypeName turns codes back into
     * labels.
     */
    public static int getFileTypeCode(String filePath) {
        String pathName = FILE.getExt(filePath).toLowerCase();
        int fileType = 9;
        if (pathName.equals("ebk2")) {
            fileType = 9;
        } else if (pathName.equals("ebk3")) {
            fileType = 9;
        } else if (pathName.equals("epub")) {
            fileType = 5;
        } else if (pathName.equals("chm")) {
            fileType = 3;
        } else if (pathName.equals("htm")) {
            fileType = 4;
        } else if (pathName.equals("txt")) {
            fileType = 1;
        } else if (pathName.equals("pdf")) {
            fileType = 12;
        } else if (pathName.equals("umd")) {
            fileType = 2;
        }
        return fileType;
    }

    /**
     * Renders text wrapped to width minus a 10 dp pad, one row per entry of the list
     * StringUtils.wrapText returns, into a new ARGB_8888 bitmap filled with bgColor. Returns null
     * for a null paint, text rejected by StringUtils.isNullText, or zero lines; a null list counts
     * as zero lines. The caller owns the returned bitmap.
     */
    public static Bitmap drawTextBitmap(String text, TextPaint paint, int bgColor, int maxline, int width) {
        if (null == paint || StringUtils.isNullText(text))
            return null;
        int pad = Util.dipToPixel(AppFacade.getAppContext(), 10);
        int w = width - pad;

        ArrayList<String> lines = StringUtils.wrapText(paint, text, w);
        int lineCount = 0;
        if (null != lines) {
            lineCount = lines.size();
        }
        // A positive maxline caps the line count; zero or negative keeps every wrapped line, which
        // is what createTextBitmap gets by passing -1.
        if (maxline > 0) {
            lineCount = maxline <= lineCount ? maxline : lineCount;
        }

        if (lineCount == 0)
            return null;
        FontMetricsInt fm = paint.getFontMetricsInt();
        // Line height is the font's full top-to-bottom extent plus 10 px of spacing between rows.
        int lineHeight = fm.bottom - fm.top + 10;

        // The pad is added above and below (pad << 1 doubles it): with lineHeight 30, three lines
        // and a 20 px pad the bitmap is 130 px tall.
        int height = lineHeight * lineCount + (pad << 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        int j = 0;
        for (; j < lineCount; j++) {
            // fm.top is negative, so subtracting it pushes the baseline down by the font's top
            // extent and the first row's top lands exactly at pad instead of being clipped.
            canvas.drawText(lines.get(j), pad, pad + j * lineHeight - fm.top, paint);
        }
        return bitmap;
    }

    /**
     * Black 18 px text on white with no line limit.
     */
    public static Bitmap createTextBitmap(String text, int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        paint.setTextAlign(Align.LEFT);
        paint.setAntiAlias(true);
        return drawTextBitmap(text, paint, Color.WHITE, -1, width);
    }

    public static Bitmap createStyledTextBitmap(String text, int bgColor, int textColor, int textSize, int maxline, int width) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Align.LEFT);
        paint.setAntiAlias(true);

        return drawTextBitmap(text, paint, bgColor, maxline, width);

    }

    /**
     * Uses quality 100, the maximum for JPEG.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path, 100);
    }

    /**
     * 根据图片生成JPEG格式图片
     *
     * @param bitmap
     * @param path
     * @param quality
     * @return
     */
    public static String saveBitmap(Bitmap bitmap, String path, int quality) {
        // Returns path on success and an empty string when the bitmap is null or recycled or when
        // any step throws; the output is always JPEG whatever extension the path has.
        BufferedOutputStream output = null;
        if (!isBitmapRecycled(bitmap)) {
            try {
                FILE.createEmptyFile(path);
                output = new BufferedOutputStream(new FileOutputStream(path));
                bitmap.compress(CompressFormat.JPEG, quality, output);
            } catch (Exception e) {
                path = "";
            } finally {
                FILE.close(output);
            }
        } else {
            path = "";
            FILE.close(null);
        }
        return path;
    }

    /**
     * 根据图片文件地址压缩图片
     *
     * @param path
     * @param height
     * @param width
     * @param fillAlign 为true时缩放后居中裁剪为height x width
     * @return
     */
    public static Bitmap decodeScaledBitmap(String path, int height, int width, boolean fillAlign) {
        // Returns null for an empty path or a non-positive target, which also keeps the ratio
        // divisions below from dividing by zero.
        if (TextUtils.isEmpty(path) || width <= 0 || height <= 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            // First pass reads only the dimensions into opts.outWidth and outHeight without
            // allocating pixels.
            opts.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap != null) {
                bitmap.recycle();
            }
            double ratioHeight = 1.0 * opts.outHeight / height;
            double ratioWidth = 1.0 * opts.outWidth / width;
            // With fillAlign the smaller ratio is used so the result covers the target on both
            // sides and can be cropped; otherwise the larger, so it fits inside. The cast
            // truncates: a 1000×800 image for 300×200 has ratios 3.33 wide and 4 high, so fill
            // gives 3 and fit gives 4.
            int scale = (int) (fillAlign ? (ratioHeight > ratioWidth ? ratioWidth : ratioHeight) : (ratioHeight < ratioWidth ? ratioWidth : ratioHeight));
            if (scale <= 1) {
                scale = 1;
            }
            opts.inSampleSize = scale;

            // A sample divides each side, so the pixel count by its square. 4000 × 3000 with scale 2
            // gives 3,000,000, above the cap, so inSampleSize climbs to 3 (1,333,333).
            int size = opts.outHeight * opts.outWidth / (scale * scale);
            while (size > MAX_PIXEL_COUNT) {
                opts.inSampleSize++;
                size = opts.outHeight * opts.outWidth / (opts.inSampleSize * opts.inSampleSize);
            }

            int scaleHeight;
            int scaleWidth;
            // The final size keeps the aspect ratio and matches the target exactly on one side.
            // Continuing 1000×800 to 300×200: fill gives 300×240, fit gives 250×200.
            if (fillAlign) {
                if (ratioHeight > ratioWidth) {
                    scaleHeight = (int) (1.0 * width * opts.outHeight / opts.outWidth);
                    scaleWidth = width;
                } else {
                    scaleWidth = (int) (1.0 * height * opts.outWidth / opts.outHeight);
                    scaleHeight = height;
                }
            } else {
                if (ratioHeight < ratioWidth) {
                    scaleHeight = (int) (1.0 * width * opts.outHeight / opts.outWidth);
                    scaleWidth = width;
                } else {
                    scaleWidth = (int) (1.0 * height * opts.outWidth / opts.outHeight);
                    scaleHeight = height;
                }
            }
            opts.inJustDecodeBounds = false;
            // Second pass decodes real pixels at the chosen sample size; a file that could not be
            // read yields null here and the method returns null.
            bitmap = BitmapFactory.decodeFile(path, opts);

            if (bitmap == null) {
                return null;
            }
            Bitmap scaledBmp = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
            // createScaledBitmap may return the source itself, so the source is recycled only when
            // a different object came back.
            if (scaledBmp != null && scaledBmp != bitmap) {
                bitmap.recycle();
                bitmap = scaledBmp;
            }

            if (fillAlign) {
                // Centre crop: 300×240 cut to 300×200 uses offsets 0 and (240 - 200) >> 1 = 20.
                scaledBmp = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) >> 1, (bitmap.getHeight() - height) >> 1, width, height);
                if (scaledBmp != null && scaledBmp != bitmap) {
                    bitmap.recycle();
                    bitmap = scaledBmp;
                }
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
        }
        // Reached only when decoding or scaling ran out of memory.
        return null;
    }

    /**
     * Encodes as PNG into memory, where the quality argument is ignored because PNG is lossless.
     * When recycle is true the bitmap is freed once its bytes are in the buffer, so callers must
     * not use it afterwards.
     */
    public static byte[] bitmapToPngBytes(Bitmap bm, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(CompressFormat.PNG, 100, baos);
        if (recycle) {
            bm.recycle();
        }
        byte[] bs = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FILE.close(baos);
        }

        return bs;
    }

    /**
     * Type 13 gets a drawable converted to a bitmap; every other code gets the default cover
     * bitmap from VolleyLoader.
     */
    public static Bitmap getDefaultCover(int fileType) {
        Bitmap bmp = null;
        if (fileType == 13) {
            Drawable drawable = AppFacade.getResources().getDrawable(R.drawable.ic_cover_plus);
            bmp = BitmapUtil.getInstance().drawableToBitmap(drawable);
        } else {
            bmp = VolleyLoader.getInstance().get(AppFacade.getAppContext(), R.drawable.cover_default_new);
        }
        return bmp;
    }

    /**
     * Just a wrapper fo BitmapFactory.decodeResource method. This is to protect
     * you from OutOfMemoryError .
     *
     * @param r
     * @param id
     * @return
     */
    public static Bitmap decodeResourceSafe(Resources r, int id) {
        // Any Exception or OutOfMemoryError yields null, so callers cannot tell a missing resource
        // from a memory failure.
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeResource(r, id);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        } finally {
        }
        return bmp;

    }

    /**
     * Just a wrapper fo BitmapFactory.decodeResource(Resources res, int id,
     * Options opts) method. This is to protect you from OutOfMemoryError .
     *
     * @param r
     * @param id
     * @param opts
     * @return
     */
    public static Bitmap decodeResourceSafe(Resources r, int id, Options opts) {
        // Passing opts allows sampling or a bounds-only decode; with inJustDecodeBounds set the
        // result is null and only opts is filled.
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeResource(r, id, opts);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {

        } finally {
        }
        return bmp;

    }

    /**
     * Opens the URL stream synchronously, so the calling thread blocks while downloading. A
     * malformed URL, an I/O error or OutOfMemoryError yields null.
     */
    public static Bitmap decodeUrl(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            InputStream is = myFileUrl.openStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes with the given options and hands the stream to FILE.close in finally, so the caller
     * gives the stream up whether decoding succeeds or fails. Exceptions and OutOfMemoryError
     * yield null.
     */
    public static Bitmap decodeStreamSafe(InputStream is, Options options) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            FILE.close(is);
        }
        return bitmap;
    }

    /**
     * 从文件或者Assets中解析Bitmap
     *
     * @param pathName
     * @param opts
     * @return
     */
    public static Bitmap decodeFileOrAsset(String pathName, Options opts) {
        // An existing file path wins. Only a path that does not exist is tried as an asset
        // (substring(8) strips the 8-character "/assets/") or as a classpath raw resource, and any
        // other missing path sends a null stream on to decodeStreamSafe.
        if (StringUtils.isNullText(pathName)) {
            return null;
        }

        InputStream is = null;
        try {
            if (FILE.isExist(pathName)) {
                is = new BufferedInputStream(new FileInputStream(pathName));
                return BitmapHelper.decodeStreamSafe(is, opts);
            } else {
                if (pathName.startsWith(ASSETS_PREFIX)) {
                    is = AppFacade.getResources().getAssets().open(pathName.substring(8));
                } else if (pathName.startsWith(RAW_PREFIX)) {
                    is = BitmapHelper.class.getResourceAsStream(pathName);
                }
                return BitmapHelper.decodeStreamSafe(is, opts);
            }
        } catch (Exception e) {
            // nothing
        } finally {
            FILE.close(is);
        }
        return null;
    }

    /**
     * A bounds-only decode of the source first fills outWidth and outHeight for
     * calculateInSampleSize, then the real decode goes through decodeFileOrAsset. A failed decode
     * throws IOException, while a failed write returns an empty string instead of destPath. Output
     * is JPEG at quality 60, and the decoded bitmap is recycled after the write whether or not it
     * succeeded.
     */
    public static String compressFileToJpeg(Context ctx, String sourcePath, String destPath, int height, int width) throws IOException {
        Options opts = new Options();
        opts.outHeight = height;
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, opts);

        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calculateInSampleSize(opts, width, height);

        Bitmap bmp = BitmapHelper.decodeFileOrAsset(sourcePath, opts);
        if (null == bmp) {
            throw new IOException();
        }
        try {
            File file = new File(destPath);
            file.delete();
            FileOutputStream fops = new FileOutputStream(destPath);
            bmp.compress(CompressFormat.JPEG, 60, fops);
            fops.close();
        } catch (IOException e) {
            e.printStackTrace();
            destPath = "";
        } finally {
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        return destPath;
    }

    /**
     * Needs options already filled by a bounds-only decode; an image within the request on both
     * sides keeps 1. The first guess divides the shorter side by its requested size: 4000×3000 for
     * 400×300 gives round(3000 / 300) = 10.
     */
    public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases this helps to prevent zooming
            // way out while still staying close to the desired samlping
            // density.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqestedPixels = reqWidth * reqHeight * 2;

            // Raises the sample until the decoded pixels are at most twice the request. An
            // 8000×1000 panorama for 400×300 starts at round(1000 / 300) = 3, but 8,000,000 / 9
            // exceeds 240,000, so it climbs to 6 (222,222). If rounding gave 0, the float division
            // by zero is infinite and the loop lifts the sample to 1.
            while (totalPixels / (inSampleSize * inSampleSize) > (totalReqestedPixels)) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Target size is the bitmap VolleyLoader returns for R.drawable.cover. The source is opened
     * twice because the bounds-only pass consumes the first stream; decodeStreamSafe takes the
     * second. The result is cached under dest, then written as PNG when it has alpha and as JPEG
     * otherwise. A failed decode returns silently, a missing source throws, and a write failure is
     * only printed.
     */
    public static void createCoverThumbnail(String src, String dest) throws Exception {
        Options opts = new Options();
        InputStream is = new FileInputStream(new File(src));
        Bitmap bmp = VolleyLoader.getInstance().get(AppFacade.getAppContext(), R.drawable.cover);

        // Target size taken from the default cover
        int width = bmp.getWidth();
        int height = opts.outHeight = bmp.getHeight();

        // Decode bitmap with inSampleSize set
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        FILE.close(is);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calculateInSampleSize(opts, width, height);

        Bitmap scaled = BitmapHelper.decodeStreamSafe(new FileInputStream(new File(src)), opts);
        if (isBitmapRecycled(scaled)) {
            return;
        }
        VolleyLoader.getInstance().addCache(dest, scaled);
        try {
            File file = new File(dest);
            file.delete();

            FileOutputStream fops = new FileOutputStream(dest);
            if (scaled.hasAlpha()) {
                scaled.compress(CompressFormat.PNG, 100, fops);
            } else {
                scaled.compress(CompressFormat.JPEG, 100, fops);
            }
            fops.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

        }
    }

    /**
     * Turns a type code into an upper-case label; codes 8, 9 and 10 share EBK, and any code not
     * listed gives an empty string.
     */
    public static String getFileTypeName(int format) {
        String postfix = "";
        switch (format) {
            case 8:
            case 9:
            case 10:
                postfix = "EBK";
                break;
            case 5:
                postfix = "EPUB";
                break;
            case 3:
                postfix = "CHM";
                break;
            case 4:
                postfix = "CHM";
                break;
            case 1:
                postfix = "TXT";
                break;
            case 12:
                postfix = "PDF";
                break;
            case 2:
                postfix = "UMD";
                break;
            case 14:
                postfix = "DOC";
                break;
            case 15:
                postfix = "DOCX";
                break;
            case 16:
                postfix = "WPS";
                break;
            case 17:
                postfix = "XLS";
                break;
            case 18:
                postfix = "XLSX";
                break;
            case 19:
                postfix = "ET";
                break;
            case 20:
                postfix = "PPT";
                break;
            case 21:
                postfix = "PPTX";
                break;
            case 22:
                postfix = "DPS";
                break;
            case 25:
                postfix = "MOBI";
                break;

        }
        return postfix;
    }
}
