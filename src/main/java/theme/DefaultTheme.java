/*
 * Theme that takes colors straight from application resources and supplies no skinned images:
 * every drawable and bitmap lookup here returns null and loadThemeCheckXML returns false. The
 * constructor records the skin name and context and creates a ThemeAttrs. initThemeVersion and
 * initVersion recreate ThemeAttrs and the TypedValue when they are null, then pass the theme path
 * to ThemeAttrs. initVersion also sets the image cache suffix and the base path first.
 */
package theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;

import java.io.File;

public final class DefaultTheme extends AbsTheme {
	public ThemeAttrs themeAttrs;
	

	public DefaultTheme(String skinName, Context context) {
		
		this.currentThemeName = skinName;
		this.context = context;
		themeAttrs = new ThemeAttrs();
		isThemeFileExists();
	}
	
	 /**
	  * Returns true only when the skins directory path is non-null, non-empty and exists on disk.
	  */
	 private boolean isThemeFileExists() {
	        String skinsDir = PATH.skinsDir();
	        if (skinsDir == null || skinsDir.equals("")) {
			 return false;
	        }
	        File dest = new File(skinsDir);
	        if (!dest.exists()) {
			 return false;
	        }
	        return true;
	 }

	@Override
	public Drawable loadDrawable(int drawableId) {
		return null;
	}
	
	
	@Override
	public boolean initThemeVersion(String themePath) {
		if(themeAttrs == null) themeAttrs = new ThemeAttrs();
		if (themeAttrs == null) {
			themeAttrs = new ThemeAttrs();
		}
		if (typedValue==null) {
			typedValue = new TypedValue();
		}
		themeAttrs.setValue(themePath);
		
		// Compares the static AbsTheme.mCurrThemeVersion with "3"; a null version gives false.
		return "3".equals(AbsTheme.mCurrThemeVersion);
	}
	
	@Override
	public void initVersion(String themePath) {
		// The cache suffix and themeBasePath are set before setColor reads themeBasePath.
		VolleyLoader.getInstance().setCacheSuffix(themePath);
		themeBasePath = themePath;
		if (themeAttrs == null) {
			themeAttrs = new ThemeAttrs();
		}
		if (typedValue==null) {
			typedValue = new TypedValue();
		}
		themeAttrs.setColor(themeBasePath);
	}

	@Override
	public void doSkin(String themePath) {
	}

	private Drawable loadSkinDrawable(String drawableName, int drawableId) {
		return null;
	}

	@Override
	public boolean isCurrDefaultSkin(String skinName) {
		// A null current name counts as the default skin for any skinName; otherwise the names
		// must be equal.
		return this.currentThemeName == null || this.currentThemeName.equals(skinName);
	}

	@Override
	public Bitmap getBitmapByNoState160(int resId) {
		return null;
	}

	@Override
	public int loadColor(int colorId) {
		// Resolved from the application's resources, not from any theme file.
		int color = APP.getResources().getColor(colorId);
		return color;
	}

	@Override
	public boolean isNinePath(int resId) {
		// Both type checks delegate to the AbsTheme helpers.
		return is9PathDrawble(resId);
	}
	
	@Override
	public boolean isXMLDrawable(int resId) {
		return isXmlDrawble(resId);
	}

	@Override
	public Drawable theme(int resId) {
		return null;
		
	}

	@Override
	public Bitmap getBitmapByNoState(int resid) {
		return null;
	}

	@Override
	public boolean loadThemeCheckXML(int resId) {
		return false;
	}
	
}
