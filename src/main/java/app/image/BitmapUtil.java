/*
 * Decodes, samples, rotates, scales and rounds bitmaps from files, bundled assets and app
 * resources, and returns null rather than throwing on most failures, out-of-memory included.
 * Sampled decoding runs in two passes: a bounds-only decode fills outWidth and outHeight,
 * calculateInSampleSize turns them into an integer sample size, and a second decode produces the
 * reduced bitmap. Paths starting with "/res/raw/" or "/assets/" are opened through the app's
 * AssetManager with the prefix stripped, and other paths are read as files. The only shared state
 * is the lazily created singleton.
 */
package app.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {

	public static final String RAW_PREFIX = "/res/raw/";
	public static final String ASSETS_PREFIX = "/assets/";

	public static BitmapUtil mInstance = null;

	/**
	 * Creates the shared instance on first use; the second null check inside the lock stops two
	 * threads that both passed the first check from each creating one.
	 */
	public static BitmapUtil getInstance() {
		if (mInstance == null) {
			synchronized (BitmapUtil.class) {
				if (mInstance == null) {
					mInstance = new BitmapUtil();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Forces inJustDecodeBounds to true, so only the size fields of the given options are filled
	 * and no pixels are allocated; the caller must clear the flag before a real decode. For
	 * example, "/res/raw/a.png" opens asset "a.png". On any error the options come back with their
	 * out fields unchanged.
	 */
	public BitmapFactory.Options readBounds(String path, BitmapFactory.Options option) {
		try {
			option.inJustDecodeBounds = true;
			InputStream ins = null;
			if (path.startsWith(RAW_PREFIX)) {
				AssetManager asset = APP.getAppContext().getAssets();
				ins = asset.open(path.substring(RAW_PREFIX.length()));
			} else {
				ins = new FileInputStream(path);
			}
			BitmapFactory.decodeStream(ins, null, option);

			ins.close();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		}
		return option;
	}

	/**
	 * Opens the path as a plain file only, with no asset prefix handling; the stream is closed in
	 * finally on success or failure, and null is returned on any exception or out-of-memory.
	 */
	public Bitmap decodeFile(String path, BitmapFactory.Options options) {
		InputStream fis = null;
		try {
			fis = new FileInputStream(path);
			return BitmapFactory.decodeStream(fis, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
		} finally {
			try {
				if (fis != null)
					fis.close();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Tries an existing file first, then the raw and assets prefixes; a path matching none of them
	 * leaves the stream null, and the result is null.
	 */
	public Bitmap decodeAny(String path, BitmapFactory.Options options) {
		InputStream in = null;
		try {
			if (!TextUtils.isEmpty(path) && FILE.isExist(path)) {
				return decodeFile(path, options);
			} else if (path.startsWith(RAW_PREFIX)) {
				AssetManager asset = APP.getAppContext().getAssets();
				in = asset.open(path.substring(RAW_PREFIX.length()));
			} else if (path.startsWith(ASSETS_PREFIX)) {
				AssetManager asset = APP.getAppContext().getAssets();
				in = asset.open(path.substring(ASSETS_PREFIX.length()));
			}

			Bitmap bitmap = null;
			if (in != null) {
				bitmap = BitmapFactory.decodeStream(in, null, options);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		} catch (OutOfMemoryError e) {
			LOG.E("LOG", "decodeSampledBitmapFromResource内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置图像的翻转角度
	 * 
	 * @param bm
	 *            要翻转的图片
	 * @param degrees
	 *            翻转角度
	 */
	public Bitmap rotate(Bitmap bm, final float degrees) {
		try {
			int w = bm.getWidth();
			int h = bm.getHeight();
			Matrix matrix = new Matrix();
			matrix.postRotate(degrees);
			return Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true);
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap decodeSampledFile(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		option.inPurgeable = true;
		option = readBounds(path, option);
		// The options now hold the real dimensions from readBounds, which calculateInSampleSize
		// turns into the downsampling factor for the second, full decode.
		option.inSampleSize = calculateInSampleSize(option, maxWidth, maxHeight);
		option.inJustDecodeBounds = false;
		return decodeFile(path, option);
	}

	public Bitmap decodeFile(String path) {
		return decodeFile(path, null);
	}

	/**
	 * When the image exceeds either bound, this starts from the ratio of the image's shorter side
	 * to the matching requested side. It then raises the factor until the sampled pixel count is
	 * at most twice the requested area. Example: a 4000x3000 image with a 1000x1000 request gives
	 * round(3000/1000) = 3, and 12,000,000 / 9 ≈ 1,333,333 is within the 2,000,000 cap, so the
	 * result stays 3. An image within both bounds returns 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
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
			final float totalPixels = width * height;
			// Anything more than 2x the requested pixels we'll sample down
			// further
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;
			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	/**
	 * Closes the given stream in every case, so the caller gives up ownership of it; only
	 * out-of-memory becomes null, and other runtime exceptions propagate.
	 */
	public Bitmap decodeStream(InputStream is, BitmapFactory.Options options) {
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} catch (OutOfMemoryError e) {
			return null;
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
				}
		}
	}

	public Bitmap decodeSampledResource(Context context, int resId, int reqWidth, int reqHeight) {
		return decodeSampledResource(context.getResources(), resId, reqWidth, reqHeight);
	}

	public Bitmap decodeResource(Context context, int resId, BitmapFactory.Options options) {
		return decodeResource(context.getResources(), resId, options);
	}

	public Bitmap decodeResource(Context context, int resId) {
		return decodeResource(context.getResources(), resId);
	}

	/**
	 * Uses the same two-pass sampling as decodeSampledFile, but reads from a resource id; the
	 * first decodeResource call only fills the dimensions in options.
	 */
	public Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight) {
		try {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inPurgeable = true;
			BitmapFactory.decodeResource(res, resId, options);

			// With the flag still true, the second decode would return no bitmap, only sizes.
			options.inJustDecodeBounds = false;
			// Calculate inSampleSize
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

			// Decode bitmap with inSampleSize set
			return decodeResource(res, resId, options);
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap decodeResource(Resources res, int resId) {
		return decodeResource(res, resId, null);
	}

	public Bitmap decodeResource(Resources res, int resId, BitmapFactory.Options option) {
		try {
			return BitmapFactory.decodeResource(res, resId, option);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Stretches to exactly newWidth x newHeight with separate x and y factors, so the aspect ratio
	 * is not kept; for example, 200x100 to 100x100 uses factors 0.5 and 1.0.
	 */
	public Bitmap scale(Bitmap bitmap, int newWidth, int newHeight) {
		try {
			// 获得图片的宽，高
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			float scaleWidth = ((float) newWidth) / width;
			float scaleHeight = ((float) newHeight) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
			return newBitmap;
		} catch (Exception e) {
			return null;
		}
	}

	public Bitmap drawableToBitmap(Drawable drawable) // drawable 转换成 bitmap
	{
		try {
			// Drawables without an intrinsic size report -1, so createBitmap throws, which is
			// caught and turned into null.
			int width = drawable.getIntrinsicWidth(); // 取 drawable 的长宽
			int height = drawable.getIntrinsicHeight();
			// Opaque drawables get RGB_565, which uses two bytes per pixel and has no alpha; any
			// translucency needs ARGB_8888.
			Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
			Bitmap bitmap = Bitmap.createBitmap(width, height, config);
			Canvas canvas = new Canvas(bitmap); // 建立对应 bitmap 的画布
			drawable.setBounds(0, 0, width, height);
			drawable.draw(canvas); // 把 drawable 内容画到画布中
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Paints an opaque rounded rectangle as a mask, then draws the source with SRC_IN so only
	 * pixels inside the mask keep the image. The corners stay transparent in the ARGB_8888 output,
	 * and the mask colour matters only for its alpha.
	 */
	public Bitmap toRoundCorner(Bitmap bitmap, float roundPx) {
		try {
			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final Rect rect = src;
			RectF rectF = new RectF(rect);
			paint.setAntiAlias(true);
			// Clears the new canvas to fully transparent, so the area outside the rounded mask has
			// zero alpha.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, rect, paint);
			return output;
		} catch (Exception e) {
			return null;
		}
	}

}
