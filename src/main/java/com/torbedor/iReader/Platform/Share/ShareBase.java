/*
 * Holds one share request and its context for a platform-specific subclass, and reports results
 * both to an IShareStatus listener and, as a signed parameter map, to the share-report URL.
 * Subclasses supply the session check, authorization and the actual share. onSuccess and onFail
 * are the exits: each notifies the listener first and then clears the request, context and
 * listener through recycle, so none of these fields may be used after those calls. onEdit asks the
 * listener, on the UI thread, to start the edit flow with flag 8.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import app.account.auth.AccountTask;

import java.util.Map;

import app.http.HttpTask;

import app.platform.ShareManager;

import net.jalvovia.ApiHttpClient;

public abstract class ShareBase {
	public Context mCtx;
	public MessageReq mReq;
	public IShareStatus mIShareStatus;

	public ShareBase(Context ctx, MessageReq req) {
		this.mCtx = ctx;
		mReq = req;
	}

	/** 判断session是否过期 */
	public abstract boolean isSessionValid();

	/** 授权 */
	public abstract void author();

	/** 分享到第三方 */
	public abstract void onShare();

	/** 上报分享结果, 不回收当前对象 */
	public void onCallBackServerNew() {
		String uname = Account.getInstance().getUserName();
		// Platforms not matched below keep this empty id, which is still passed into the request
		// map.
		String openUid = "";
		if (mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE) {
			openUid = ShareManager.getAppId(mCtx, "qq");
		} else if (mReq.mEnum == ShareEnum.WEIBO) {
			openUid = ShareManager.getAppId(mCtx, "weibo");
		} else if (mReq.mEnum == ShareEnum.WEIXIN
				|| mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
			openUid = ShareManager.getAppId(mCtx, "weixin");
		}
		Map<String, String> params = mReq.getAttractMap(uname, openUid);
		// Signs the fully built map; this same map object is what gets sent below.
		AccountTask.signParams(params);
		// The response is ignored, and unlike onCallBackServer this variant never calls recycle,
		// so the object stays usable afterwards.
		new ApiHttpClient(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpTask task, int msgType, Object rspData) {
			}
		}).requestWithParams(URL.appendAllParams(URL.SHARE_REPORT_URL), params);
	}

	/** 上报分享统计 */
	public void onCallBackServer() {
		// WEIXIN_FRIEND shares are not reported at all.
		if (mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
			// 朋友圈分享不上报
		} else {
			String uname = Account.getInstance().getUserName();
			String openUid = "";
			if (mReq.mEnum == ShareEnum.QQ || mReq.mEnum == ShareEnum.QQ_ZONE) {
				openUid = ShareManager.getAppId(mCtx, "qq");
			} else if (mReq.mEnum == ShareEnum.WEIBO) {
				openUid = ShareManager.getAppId(mCtx, "weibo");
			} else if (mReq.mEnum == ShareEnum.WEIXIN
					|| mReq.mEnum == ShareEnum.WEIXIN_FRIEND) {
				openUid = ShareManager.getAppId(mCtx, "weixin");
			} else if (mReq.mEnum == ShareEnum.ALIPAY) {
				openUid = ShareManager.getAppId(mCtx, "ap_share");
			} else if (mReq.mEnum == ShareEnum.FB) {
				openUid = ShareManager.getAppId(mCtx, "facebook");
			} else if (mReq.mEnum == ShareEnum.GPLUS) {
				openUid = ShareManager.getAppId(mCtx, "google_plus");
			} else if (mReq.mEnum == ShareEnum.LINE) {
				openUid = ShareManager.getAppId(mCtx, "line");
			}
			Map<String, String> params = mReq.getAttractMap(uname, openUid);
			AccountTask.signParams(params);
			// recycle nulls mReq and mCtx, so it has to follow the lines that read them; the
			// request below only needs the params already built.
			recycle();
			new ApiHttpClient(new OnHttpEventListener() {

				@Override
				public void onHttpEvent(HttpTask task, int msgType, Object rspData) {
					// A msgType of 0 calls recycle again, which only re-nulls fields that were
					// already cleared above.
					if (msgType == 0)
						 recycle();

				}
			}).requestWithParams(URL.appendAllParams(URL.SHARE_REPORT_URL), params);
		}
	}

	public void onFail(int statusCode, String response) {
		// The listener gets the raw status code and response text; ShareStatus shows that text as
		// a toast for codes 2, 6 and 10.
		if (mIShareStatus != null)
			mIShareStatus.onShareStatus(mReq, statusCode, response);
		// Releases the Share singleton's state as well as this object's own fields.
		Share.getInstance().recycle();
		recycle();
	}

	public void onSuccess() {
		// Flag 0 means success to ShareStatus, which shows a toast for most platforms.
		if (mIShareStatus != null)
			mIShareStatus.onShareStatus(mReq, 0, "");
		// Must run after the listener call, because onCallBackServer recycles this object and
		// clears mReq and mIShareStatus.
		onCallBackServer();
		Share.getInstance().recycle();
	}

	/**
	 * mCtx must be an Activity that has not been recycled, since the listener call is posted
	 * through runOnUiThread on it.
	 */
	public void onEdit() {
		((Activity) mCtx).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mIShareStatus != null) {
					mIShareStatus.onShareStatus(mReq, 8,
							"");
				}
			}
		});
	}

	/**
	 * Drops the references so a finished share does not keep the context alive; no method may
	 * touch these fields afterwards.
	 */
	private void recycle() {
		mReq = null;
		mCtx = null;
		mIShareStatus = null;
	}

	public void setIShareStatus(IShareStatus iShareStatus) {
		this.mIShareStatus = iShareStatus;
	}

}
