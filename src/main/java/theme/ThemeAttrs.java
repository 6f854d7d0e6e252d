/*
 * Holds the key names for theme attributes and resolves colors by resource id through the
 * application context.
 */
package theme;

import com.torbedor.iReader.app.APP;

import java.util.LinkedHashMap;

public class ThemeAttrs {
	public LinkedHashMap<String,Integer> attrMap ;
	
	public static final String NAME_KEY = "name";
	
	public static final String COLOR_KEY = "color";
	
	public static final String VALUE_KEY = "value";
	
	public static final String THEME_COLOR_KEY = "theme_color";
	
	public void setColor(String themePath){
	}

	 public void setValue(String themePath){
	 }
	 
	 public void putAttr(String key, Integer color){
	 }
    
	public int getColor2(String key, int resId){
		// The key is not consulted; only resId decides the color.
		return APP.getAppContext().getResources().getColor(resId);
	}
	
}
