/*
 * Static helpers for push handling. They keep a daily push quota as a "day-count" string in the
 * temporary preference store and parse a url or a full PushMessage from a JSON payload. They also
 * check an 8:00 to 22:00 window and read the push switch from the general config.
 * tryConsumePushQuota both checks and records, so each call that returns true uses one of the
 * day's eight slots. The parsers return "" or null on bad input instead of throwing.
 */
package app.push3;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.Base642;

public class PushHelper {

	/**
	 * 保存当天推送的次数 格式"20130415-1" 数字后的代表第几次推送
	 */
	public final static String PUSH_NUM_MAX_DAY_KEY = "push_num_max_day";
	/**
	 * 推消息次数
	 */
	public final static String PUSH_BU_NUM_KEY = "PUSH_BU_NUM_PF";
	/**每天最多推送次数*/
	public final static int MAX_PUSH_PER_DAY = 8;


	public final static String PUSH_BU_REMOVE_KEY = "PUSH_BU_REMOVE_PF";
	
	public final static int INVALID_ID = -1000;
	
	
	/**
	 * 移除推送消息的合法action
	 */
	public static final String REMOVE_PUSH_ACTION = "com.torbedor.iReader.push.remove";

	/**
	 * 刷新推消息请求的action
	 */
	public static final String PUSH_REFRESH_PULL_KEY = "push_refresh_pull";
	
	/**
	 * 刷新类型
	 */
	public static final String REFRESH_TYPE = "refresh";
	
	/**
	 * 检查是否可以推的核心代码
	 */
	public static boolean tryConsumePushQuota() {
		try {
			// 获得今日
			String currDate = SPHelperTemp.getInstance().getString(PUSH_NUM_MAX_DAY_KEY, "");
			// Worked case, with D as today's value. A stored "D-3" becomes "D-4" and returns true.
			// A stored "D-8" returns false without writing. A stored day other than D resets to
			// "D-1" and returns true.
			int today = Util.getCurrDate();
			// 等于空特殊处理
			if (TextUtils.isEmpty(currDate)) {
				currDate = today + "-" + 1;
				SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, currDate);
				return true;
			}

			// Both parts are parsed as ints and the day is compared numerically. Text that fails
			// to parse throws, and the catch then falls through to return true.
			String[] split = currDate.split("-");
			int num = Integer.valueOf(split[0]);
			int pushTime = Integer.valueOf(split[1]);
			if (today == num) {
				// 还能继续推
				if (pushTime < MAX_PUSH_PER_DAY) {
					pushTime += 1;
					currDate = today + "-" + pushTime;
					SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, currDate);
					return true;
				}
				// 不能再推。。
				else {
					return false;
				}

			} else {
				currDate = today + "-" + 1;
				SPHelperTemp.getInstance().setString(PUSH_NUM_MAX_DAY_KEY, currDate);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}
	
	/**
	 * 获得推送消息的决定url
	 */
	public static String parseUrlFromJson(String data) {
		// Null or empty input, invalid JSON and a missing "url" key all give "".
		if(TextUtils.isEmpty(data))
			return "";
		try {
			JSONObject jsonObject = new JSONObject(data);
			return jsonObject.optString("url", "");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}

	
	/**
	 * Formats as 24-hour hour and minute, using the default locale and time zone.
	 */
	public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
	
	/**
	 * 获得格式化后的TIME
	 */
	public static String formatTime(long time)
	{
		try {
			// DateFormat.format(Object) accepts the boxed long as a Number and treats it as epoch
			// milliseconds.
			return TIME_FORMAT.format(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static PushMessage parsePushMessage(String data, boolean isParseJsonNode){
		if(TextUtils.isEmpty(data))
			return null;
		try{
			JSONObject jsonObject;
			// When isParseJsonNode is true, the text is Base64-decoded and then decrypted by
			// Util.desDecrypt with a fixed key before JSON parsing. Otherwise it is parsed as is.
			// Both paths log the text they parse.
			if(isParseJsonNode){
				byte[] decode = Util.desDecrypt(Base642.decode(data), "KEY_HERE");
				String sDecodeData = new String(decode);
				LOG.E("pushTest","解密后数据:" +  sDecodeData);
				jsonObject = new JSONObject(sDecodeData);
			}else{
				LOG.E("pushTest","原始的数据:" + data);
				jsonObject = new JSONObject(data);
			}
			PushMessage pushMessage = new PushMessage();
			pushMessage.id = jsonObject.optString("id", "");
			pushMessage.title = jsonObject.optString("title", "");
			pushMessage.msg = jsonObject.optString("msg", "");
			pushMessage.url = jsonObject.optString("url", "");
			pushMessage.action = jsonObject.optString("action", "");
			pushMessage.time = jsonObject.optString("time", "");
			// show defaults to "3". A non-numeric value makes Integer.valueOf throw, so the whole
			// message comes back as null.
			String showStr = jsonObject.optString("show", "3");
			String typeStr = jsonObject.optString("type", "");
			if(!TextUtils.isEmpty(typeStr)){

			}
			int show = Integer.valueOf(showStr);
			pushMessage.show = show;
			JSONObject jsonStyle = jsonObject.optJSONObject("style");
			JSONObject jsonData = jsonObject.optJSONObject("data");
			// The type string and the style object, which may be null, go to parseStyle. data is
			// kept as its JSON text only when it is an object.
			pushMessage.parseStyle(typeStr, jsonStyle);
			if(jsonData != null){
				pushMessage.data = jsonData.toString();
			}
			return pushMessage;
		}catch(JSONException jsonException){
			jsonException.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 检查当前是否推送通知
	 */
	public static boolean isPushEnabled(){
		return ConfigMgr.getInstance().getGeneralConfig().enablePush;
	}
	
	/**
	 * push时间允许的标志
	 * 即 8:00～22:00
	 */
	public static boolean isPushTimeAllowed()
	{
		boolean timeAllowFlag = true ;
		try{
			Calendar cal = Calendar.getInstance();
			// HOUR_OF_DAY runs 0..23, so hours 22 to 23 and 0 to 7 are blocked. For example, 21:59
			// is allowed and 22:00 is not.
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			
			if((hour>=22)&&(hour<=24))  timeAllowFlag = false;
			if((hour>=0)&&(hour<8))  timeAllowFlag = false;
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		return timeAllowFlag;
	}

	/**
	 * 读取存储的url
	 * @param data PUSH数据
	 */
	public static String parseUrlSilently(String data) {
		// Gives the same result as parseUrlFromJson. JSON errors are printed and any other
		// exception is ignored.
		if(TextUtils.isEmpty(data))
			return "";
		try {
			JSONObject jsonObject = new JSONObject(data);
			return jsonObject.optString("url", "");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

		return "";
	}

}
