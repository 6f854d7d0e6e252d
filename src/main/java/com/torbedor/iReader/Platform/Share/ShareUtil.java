/*
 * Collects the fixed strings used to describe a share to the statistics and report services:
 * platform names, source positions, content types and JSON keys. It also supplies defaults: a
 * share sentence picked from a string array and a default cover image saved to the cache.
 * parserOldShare turns a legacy "weiboshare" or "weixinshare" command carrying a "Data" object
 * into a MessageReq and passes it to the Share singleton with a ShareStatusBook listener. Every
 * member is static.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.read.R;

import java.util.Random;

import app.util3.BitmapHelper;
import app.util3.StringUtils;

import org.json.JSONObject;

public final class ShareUtil {
	// /////////////////////////////////////////////////////////////////////////////
	// Statistics shareType,微信，朋友圈，微博，短信，第三方，邀请好友，复制链接
	public static final String TYPE_SINA = "sina";// 新浪微博
	public static final String TYPE_WX = "weixin";// 微信好友
	public static final String TYPE_WXP = "weixin_friend";// 微信朋友圈
	public static final String TYPE_SMS = "sms";// 短信
	public static final String TYPE_INVITE = "invite";// 邀请好友
	public static final String TYPE_COPY = "copylink";// 复制链接
	public static final String TYPE_QQ = "qq";// QQ好友
	public static final String TYPE_QQZONE = "qq_zone";// QQ空间分享
	public static final String TYPE_AP = "alipay";// 支付宝
	public static final String TYPE_FB = "facebook";// facebook
	public static final String TYPE_TW = "twitter";// twitter
	public static final String TYPE_GPLUS = "google_plus";// google_plus
	public static final String TYPE_LINE = "line";// line
	public static final String TYPE_WHATSAPP = "whatsapp";// whatsapp
	public static final String TYPE_OTHER = "other";// 其它第三方分享
	public static final String TYPE_MORE = "more";// 更多

	// ////////////////////////////////////////////////////////////////////////////////
	// Statistics shareFrom(pos),书架圈，阅读圈，阅读器最后一页，阅读器最后一页体验完后的下一本，阅读器右侧菜单，书城图书，云笔记
	public static String getPosShelf() {
		return "bookshelf";
	}
	public static String getPosExp() {
		return "exp";
	}
	public static String getPosReading() {
		return "reading";
	}
	public static String getPosReadinglast() {
		return "readinglast";
	}
	public static String getPosBookViewMenu() {
		return "bookviewmenu";
	}
	public static String getPosBookViewDrawMenu() {
		return "drawmenu";
	}
	public static String getPosReadingMenu() {
		return "readingmenu";
	}
	public static String getPosBookDetail() {
		return "bookdetail";
	}
	public static String getPosCloudnote() {
		return "cloudnote";
	}
	// //////////////////////////////////////////////////////////////////////////////
	// 分享内容Type：书籍，笔记，体验，图片
	public static String getTypeExp() {
		return "readexp";
	}
	public static String getTypeNote() {
		return "note";
	}
	public static String getTypeBook() {
		return "book";
	}
	public static String getTypeImage() {
		return "image";
	}

	// ///////////////////////////////////////////////////////////////////////////////
	public static final String SHARE_TYPE_NAME = "name";
	public static final String SHARE_TYPE_SORT = "sort";
	public static final String SHARE_TYPE_ICONURL = "iconUrl";
	public static final String SHARE_TYPE_TYPE = "type";// sina 微信 短信等
	// ///////////////////////////////////////////////////////////////////////////////
	/**
	 * 获取默认分享话
	 */
	public static String getDefault() {// 分享默认语句
		String[] sentence = APP.getResources().getStringArray(
				R.array.sinaShareSentence);
		// An empty sentence array falls back to the share_default_text string.
		if (sentence.length == 0) {// 如果取出错误或异常
			return APP.getString(R.string.share_default_text);
		} else {
			Random random = new Random();
			// nextInt(29) yields 0 to 28, and dividing by 10 gives index 0, 1 or 2 (for example,
			// 17 becomes 1). Only the first three sentences are ever chosen, and index 2 comes up
			// in 9 of 29 draws against 10 for each of the others.
			return sentence[random.nextInt(29) / 10];
		}
	}

	/**
	 * 获取默认分享图片
	 */
	public static String getDefaultCoverPath() {
		String path = "";
		try {
			// Decodes the notification cover drawable and writes it to share_DefaultBitmap in the
			// cache dir on each call; a recycled bitmap or any exception returns the empty path.
			Bitmap defBitmap = BitmapFactory.decodeResource(
					APP.getResources(), R.drawable.notification_cover);
			if (!BitmapHelper.isBitmapRecycled(defBitmap)) {
				String cachePath = PATH.getCacheDir() + "share_DefaultBitmap";
				BitmapHelper.saveBitmap(defBitmap, cachePath);
				path = cachePath;
			}
		} catch (Exception e) {
		}
		return path;
	}

	/**
	 * A fixed remote image used as the store's default cover.
	 */
	public static String getDefualtCoverStore() {
		return "http://img.example/i/l/jpg/200266/0000000.jpg";
	}

	public static String getDefaultShareURL() {
		return URL.ABS_BASE_URL;
	}

	/**
	 * Keys for web share parameters.
	 */
	public static final String WEB_URL = "url";
	public static final String WEB_TITLE = "title";
	public static final String WEB_SUMMARY = "summary";
	public static final String WEB_PICURL = "picUrl";
	public static final String WEB_ID = "id";
	public static final String WEB_TYPE = "type";// 分享内容类型
	public static final String WEB_POS = "pos";// 分享从何处分享
	public static final String WEB_ATTRACT = "attract";// 服务器统计
	public static final String WEB_ISEDIT = "isEdit";// 是否显示编辑框
	public static final String WEB_SPEAKER = "Speaker";// 语音名称
	public static final String WEB_SHARE_TYPE = "shareType";// 分享去向第三方

	/**
	 * True only for a non-empty speaker equal to "NONE" ignoring case; for example, "none"
	 * matches, while null or empty gives false.
	 */
	public static boolean isDefaultWebSpeaker(String speaker) {
		return !StringUtils.isNullText(speaker) ? speaker
				.equalsIgnoreCase("NONE") : false;
	}

	public static String defaultWebSpeaker() {
		return "NONE";
	}

	/**
	 * POST body keys; PSOT_BODY_ID is also the key ShareStatusBook uses for the book or resource
	 * id.
	 */
	public static final String PSOT_BODY_MSGTYPE = "type";// 分享类型
	public static final String PSOT_BODY_USERNAME = "user_name";
	public static final String PSOT_BODY_OPENUID = "open_uid";
	public static final String PSOT_BODY_SIGN = "sign";
	public static final String PSOT_BODY_TIMESTAMP = "timestamp";
	public static final String PSOT_BODY_POS = "pos";
	public static final String PSOT_BODY_ATTRACT = "attr";
	public static final String PSOT_BODY_WAY = "way";
	public static final String PSOT_BODY_ID = "id";// 书籍id

	/**
	 * 转换老的分享逻辑到新的分享逻辑
	 * 
	 * @param method 选项分享
	 * @param json 选项分享信息
	 */
	public static void parserOldShare(String method, JSONObject json) {
		// Returns without sharing when method is empty, json is null or json has no "Data" object.
		if (StringUtils.isNullText(method) || json == null)
			return;
		JSONObject dataJson = json.optJSONObject("Data");
		if (dataJson == null)
			return;
		try {
			MessageReq req = null;
			if (method.equalsIgnoreCase("weiboshare")) {// 微博
				String share_content = dataJson.optString("content", "");// 生成分享內容
				String share_url = dataJson.optString("contenturl", "");// 分享的url
				// A sharetype of "1" becomes "sign" and "2" becomes "dashi"; any other value sends
				// an empty sub_type.
				String sub_type = dataJson.optString("sharetype", "");// 1 签到，2大師。
				String actuallySubType = "";
				if (sub_type.equals("1")) {
					actuallySubType = "sign";// 签到
				} else if (sub_type.equals("2")) {
					actuallySubType = "dashi";// 大师
				}
				// The link request uses a fixed title, position "bookshop" and type "activity",
				// with the content as both text fields.
				req = new MessageReqLink("书城分享", share_content, share_content,
						"bookshop", "activity", share_url, "");
				JSONObject attrObject = new JSONObject();
				attrObject.put("sub_type", actuallySubType);// 分享子类型
				req.add(attrObject.toString());
			} else if (method.equalsIgnoreCase("weixinshare")) {// 微信,目前只有书分享
				// An empty or non-numeric bid throws here, and the outer catch swallows it, so no
				// share starts.
				int bid = Integer.valueOf(dataJson.optString("bid", ""));// 书籍id
				String bookName = dataJson.optString("bookName", "");// 书名
				String bookAuthor = dataJson.optString("bookAuthor", "");// 作者姓名
				String bookPicUrl = dataJson.optString("bookPicUrl", "");// 封面url地址
				String bookUrl = dataJson.optString("bookUrl", "");// 書籍url
				req = new MessageReqBook(bookName, bookName, bookName,
						"bookshop", "book", bookUrl, bookPicUrl, "");
				((MessageReqBook) req).mBookName = bookName;
				((MessageReqBook) req).mAuthor = bookAuthor;
				JSONObject attrObject = new JSONObject();
				attrObject.put(ShareUtil.PSOT_BODY_ID, bid);// 书籍id
				// Marks the book with a fixed version string alongside its numeric id.
				attrObject.put("version", "3.3_ed");// 老版本的书的版本号
				req.add(attrObject.toString());
			}
			// 统一调用老的分享出口
			ShareStatusBook statusBook = new ShareStatusBook();
			Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, req,
					statusBook);
		} catch (Exception e) {
		}
	}

}
