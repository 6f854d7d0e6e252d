/*
 * Holds one crash report as public string fields and turns it into a JSONObject for sending.
 * toJson puts each field under a fixed key and returns null if building the object throws.
 */
package app.crashreport;

import org.json.JSONObject;

public class CrashReport2 {
	
	/**
	 * 每个Crash的唯一标识   
	 */
	public String crashId;
	
	/**
	 * 客户端版本
	 */
	public String clientVersion;

	/**
	 * 系统版本
	 */
	public String systemVersion;
	
	/**
	 * 发生crash时手机型号
	 */
	public String phoneModel;
	
	/**
	 * 客户端包名
	 */
	public String packageName;
	
	/**
	 * 客户端版本名称
	 */
	public String versionName;
	
	/**
	 * 客户端版本号
	 */
	public String versionCode;

	/**
	 * crash发生的时间
	 */
	public String crashTime;
	
	/**
	 * 其它的一些信息 
	 */
	public String otherMsg;
	
	/**
	 * crash错误信息
	 */
	public String errorMsg;
	
	/**
	 * 客户端来源
	 */
	public String channelId;
	/**
	 * 客户来源
	 */
	public String clientSource;
	
	public String romName;
	
	public String lcdType;
	public String screenSize;
	
	public	String userId;
	
	
	
	/**
	 * Several keys differ from the field names: crashId goes under "id", systemVersion under
	 * "systemVerison" and screenSize under "screenInsh", so the receiver must read these
	 * spellings. otherMsg is put twice under one key, and the second put replaces the first. With
	 * org.json, putting a null value removes the key, so unset fields are left out rather than
	 * written as null.
	 */
	public JSONObject toJson(){
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put("id", crashId);
			json.put("errorMsg", errorMsg);
			json.put("clientVersion", clientVersion);
			json.put("systemVerison", systemVersion);
			json.put("phoneModel", phoneModel);
			json.put("otherMsg", otherMsg);
			
			json.put("packageName", packageName);
			json.put("versionName", versionName);
			json.put("versionCode", versionCode);
			json.put("crashTime", crashTime);
			json.put("romName", romName);
			json.put("otherMsg", otherMsg);
			
			json.put("clientSource", clientSource);
			json.put("channelId", channelId);
			json.put("lcdType", lcdType);
			json.put("screenInsh", screenSize);
			json.put("userId", userId);
			
		} catch (Exception e) {
			e.printStackTrace();
			json = null;
		}		
		return json;
	}

}
