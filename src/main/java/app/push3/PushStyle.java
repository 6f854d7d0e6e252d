/*
 * Serializable notification style, filled by parseJson from a type string and a style JSON object.
 * It holds three colour strings, a display mode kept as the text of a MODE constant, and an
 * optional list of PushInfoItem entries. The colour getters turn a set string into an ARGB int
 * with Color.parseColor and return 0 when the string is empty.
 */
package app.push3;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util3.StringUtils;

public class PushStyle implements Serializable {
	//---push类型-----//
    /** 不显示样式 */
    public static final int MODE_NONE = 0;
    /** 正常显示 */
    public static final int MODE_NORMAL = 1;
    public static final int MODE_ICON = 4;
    /** 大图模式 */
    public static final int MODE_BIG_IMAGE = 5;
	
	//----按钮点击状态------//
	/***没有按钮*/
	public static final int BUTTON_NONE = 0;	  
	/**左按钮*/
	public static final int BUTTON_LEFT = 1;	
	/**右按钮*/
	public static final int BUTTON_RIGHT = 2;	
	/**左右双按钮*/
	public static final int BUTTON_BOTH = 3;		
	/**自定义按钮*/
	public static final int BUTTON_CUSTOM = 4;		
	
	/**
	 * 序列化
	 */
	public static final long serialVersionUID = 8856256153642669334L;
	
	public String titleColor;
	public String contentColor;
	public String backgroundColor;
	/**push类型*/
	public String type = String.valueOf(MODE_ICON);
	public List<PushInfoItem> infoItems;
	
	/**
	 * 获得标题字体颜色	
	 * 没有返回0（系统默认颜色）
	 */
	public int getTitleColor() {
		// Color.parseColor throws IllegalArgumentException for text it cannot read, such as "#12",
		// so a bad colour surfaces here rather than in parseJson.
		return StringUtils.isNullText(titleColor)? 0 : Color.parseColor(titleColor);
	}
	
	/**
	 * 获得内容字体颜色
	 * 没有返回0（系统默认颜色）
	 */
	public int getContentColor() {
		return StringUtils.isNullText(contentColor)? 0 : Color.parseColor(contentColor);
	}
	
	/**
	 * 是否为大图模式
	 */
	public boolean isBigImageStyle(){
		if(StringUtils.isNullText(type))
			return false;
		// The comparison is on text, so only exactly "5" counts; "05" or " 5" do not.
		return type.equals(String.valueOf(MODE_BIG_IMAGE));
	}
	
	/**
	 * 获得通知背景颜色
	 * 没有返回0（系统默认颜色）
	 */
	public int getBackgroundColor() {
		return StringUtils.isNullText(backgroundColor)? 0 : Color.parseColor(backgroundColor);
	}
	
	/**
	 * 标题、内容、背景三种颜色是否都已设置
	 */
	public boolean isDefaultColor() {
		// True only when all three colour strings are non-empty; one missing colour makes it
		// false.
		return !StringUtils.isNullText(titleColor) && !StringUtils.isNullText(contentColor) && !StringUtils.isNullText(backgroundColor);
	}
	
	public void parseJson(String type, JSONObject jsonObject) {
		// type is assigned before the null check, so a missing style object still records the mode
		// while leaving the colours and items unchanged.
		this.type = type;
		if (TextUtils.isEmpty(type))
			this.type = String.valueOf(MODE_ICON);
		if(jsonObject == null)
			return;
			titleColor = jsonObject.optString("tfc","");
			contentColor = jsonObject.optString("cfc","");
			backgroundColor = jsonObject.optString("bc","");
			JSONArray array = jsonObject.optJSONArray("info");
			int count = 0;
			// count is assigned inside the condition. infoItems is replaced only for a non-empty
			// array, so an empty or missing array keeps the previous list, which is null on a new
			// object.
			if(array != null && (count = array.length())>0){
				infoItems = new ArrayList<>();
				JSONObject object;
				for (int i = 0; i < count; i++) {
					try {
						object = array.getJSONObject(i);
						PushInfoItem pushInfoItem = new PushInfoItem();
						// index and type are required. An entry missing either one, or one that is
						// not an object, throws JSONException and is skipped, so the list can be
						// shorter than the array. Optional fields that are absent become "".
						pushInfoItem.index = object.getInt("index");
						pushInfoItem.type = object.getInt("type");
						pushInfoItem.skipUrl = object.optString("skipUrl");
						pushInfoItem.backgroundColor = object.optString("bc");
						pushInfoItem.contentColor = object.optString("cfc");
						pushInfoItem.titleColor = object.optString("tfc");
						pushInfoItem.img = object.optString("img");
						pushInfoItem.leftButtonText = object.optString("leftButtonText");
						pushInfoItem.leftButtonLink = object.optString("leftButtonLink");
						pushInfoItem.rightButtonText = object.optString("rightButtonText");
						pushInfoItem.rightButtonLink = object.optString("rightButtonLink");
						infoItems.add(pushInfoItem);
					} catch (JSONException e) {}
				}
			}
	}
	
	/**
	 * 自定义pushInfo样式
	 *
	 */
	public class PushInfoItem implements Serializable {
		//----通用数据------//
		public int index;		  //当前位置
		public int type;	      //当前样式类型
		/**跳转链接*/
		public String skipUrl;
		public String backgroundColor;	   //背景色
		public String contentColor;	   //文字颜色
		public String titleColor;	   //标题颜色
		
		//-------图片---///
		public String img;
		
		//------按钮点击-------//
		/**左按钮文字*/
		public String leftButtonText;	
		/**左按钮点击跳转*/		
		public String leftButtonLink;	
		/**右按钮文字*/
		public String rightButtonText;	
		/**右按钮跳转*/
		public String rightButtonLink;	
	
	}

}
