/*
 * Builds StateListDrawables from a state-list XML parser. Each item's state attributes are mapped
 * through stateMap to Android state ids. Its drawable attribute gives a resource number, which the
 * theme resolves to a file name inside the given folder. The decoded bitmap becomes a nine-patch
 * drawable or a plain BitmapDrawable. loadBitmap decodes with density scaling and caches through
 * VolleyLoader; getResourceId finds drawable ids by reflection on ResourceIds.drawableIds.
 */
package theme;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.LOG;

import app.resources.ResourceIds;
import app.util3.BitmapHelper;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class DrawableLoader {

	public static final String DRAWABLE_TYPE = "drawable";
	
	/**
	 * Keys are attribute names without a namespace prefix, as getAttributeName returns them for
	 * the items parsed below.
	 */
	public LinkedHashMap<String, Integer> stateMap;
	
	public Context context;
	
	public AbsTheme theme;
	
	public DrawableLoader(Context context, AbsTheme theme) {
		super();
		this.context = context;
		this.theme = theme;
		initStateMap();
	}
	
	public void reset() {
	}
	
	private void initStateMap(){
		
		stateMap = new LinkedHashMap<String, Integer>();
		stateMap.put("state_pressed", android.R.attr.state_pressed);
		stateMap.put("state_enabled", android.R.attr.state_enabled);
		stateMap.put("state_focused", android.R.attr.state_focused);
		stateMap.put("state_selected", android.R.attr.state_selected);
		stateMap.put("state_window_focused", android.R.attr.state_window_focused);
		stateMap.put("state_checked", android.R.attr.state_checked);
	}

	/**
	 * Reads a public field of that name from ResourceIds.drawableIds; any reflection failure
	 * prints the stack trace and returns 0.
	 */
	public int getResourceId(String arrt){
		
		int resourceId = 0;
		try {
			Field filed = ResourceIds.drawableIds.getClass().getField(arrt);
			resourceId = filed.getInt(ResourceIds.drawableIds);
			
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return resourceId;
	}
	
    private String resref(String path) {
		if(path.startsWith("@")) {
			return path.substring(1);
		}
        if (path == null || path.equals("")) {
			return path;
        }
        String[] array = path.split("/");
        if (array.length >= 2) {
            return array[1];
        }
		return path;
    }

	public StateListDrawable parseStateList(XmlResourceParser xpp, String fileName) {

		StateListDrawable stateListDrawable = null;
		
		// The trailing slash lets the name from theme.resPath be appended directly as a file
		// inside the folder.
		if (!fileName.endsWith("/")) fileName += "/";

		try {
			//begin document
			while(xpp.getEventType() != XmlPullParser.END_DOCUMENT){
				
				//begin tag
				if (xpp.getEventType() == XmlPullParser.START_TAG &&
						xpp.getName().equalsIgnoreCase("item")) {
					
					// The state array has one slot per attribute minus one, reserved for the
					// drawable attribute. slot advances for every non-drawable attribute, so an
					// unknown attribute leaves 0 in its slot. An item with only a drawable gets an
					// empty state set.
					int leftden = xpp.getAttributeCount() -1;
					int [] stateSet = new int[leftden];
					int slot = 0;
					
					for(int i = 0; i < leftden + 1; i ++){
						
						String attrName = xpp.getAttributeName(i);
						
						if (!attrName.equalsIgnoreCase(DRAWABLE_TYPE)) {
							if (stateMap.containsKey(attrName)) {
								stateSet[slot] = stateMap.get(attrName);
							}
							slot++;
						}
						
						if (attrName.equalsIgnoreCase(DRAWABLE_TYPE)) {
							// The attribute value must reduce to a plain number after resref, as
							// in "@123"; otherwise parseInt throws and the catch below discards
							// the whole list.
							String drawName = resref(xpp.getAttributeValue("http://schemas.android.com/apk/res/android", DRAWABLE_TYPE));
							int resId = Integer.parseInt(drawName);
							String path = theme.resPath(resId);
							path = fileName + path;
							Bitmap mBitmap = decodeBitmap(path);
							if (mBitmap!=null) {
								Drawable drawable;
								
								if (theme.is9PathDrawble(resId)) {
									drawable = toNinePatchDrawable(mBitmap);
								}else {
									drawable = new BitmapDrawable(mBitmap);
								}
								
								if (stateListDrawable==null) {
									stateListDrawable = new StateListDrawable();
								}
								
								stateListDrawable.addState(stateSet, drawable);
							}
							
						}
					}
				}
				
				// Advances one parser event per pass, including events that are not item tags.
				xpp.next();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			LOG.I("LOG", "===========State List Drawable===========");
			return null;
		}
		
		return stateListDrawable;
	}
	
	public Bitmap loadBitmap(String path){
		Bitmap bitmap = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Source density is 160 * 3 / 2 = 240; on a screen with density 3.0 the target is 480, so
		// decoded bitmaps are scaled up twice.
		options.inDensity = DisplayMetrics.DENSITY_MEDIUM * 3 / 2;
		options.inTargetDensity = (int)(context.getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_MEDIUM);
		options.inScaled = true;
		// A cache hit skips decoding; on a miss the freshly decoded bitmap is added under the same
		// path.
		if (VolleyLoader.getInstance().isCached(path)) {
			bitmap = VolleyLoader.getInstance().get(path, 0, 0);
		} else {
			bitmap = BitmapHelper.decodeFileOrAsset(path, options);
			VolleyLoader.getInstance().addCache(path, bitmap);
		}
		return bitmap;
	}
	
	
	/**
	 * Returns null when the bitmap is null, carries no valid nine-patch chunk, or decoding fails.
	 * When NinePatchChunk.decode returns null, reading its padding throws, and the catch turns
	 * that into null as well.
	 */
	public Drawable toNinePatchDrawable(Bitmap bmp) {
		Drawable ninePatchDrawable = null;
		
		if (bmp==null) {
			return null;
		}
		
		try {
			byte[] chunk = bmp.getNinePatchChunk();
			if (!NinePatch.isNinePatchChunk(chunk)) {
				return null;
			}
			NinePatchChunk nine = NinePatchChunk.decode(chunk);
			ninePatchDrawable = new NinePatchDrawable(bmp, chunk,nine.padding, "XML 9-patch");
		} catch (Exception e) {
			LOG.I("LOG", "====getNineDrawable error====");
		}
		
		return ninePatchDrawable;
	}
	
	public Bitmap decodeBitmap(String path){
		return null;
	}
	
}
