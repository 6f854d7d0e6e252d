/*
 * Posts a request to Sina Weibo through its HTTP API. author runs the weibo authorization and, on
 * completion, either opens the editor or calls onShare. onShare resolves the link: when one exists
 * it is first shortened through the short_url endpoint, and mEventListener then calls share with
 * the short URL; without a link, share runs at once. share fits the status text to the
 * 140-character budget, appends a mention and the link, and picks one of three endpoints by image
 * path. It reports the result through onSuccess or onFail.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;
import app.account.auth.AuthorizeHelper;
import app.account.auth.BundleCallback;
import app.account.auth.ThirdPartyBinder;

import app.http.HttpTask;

import app.platform.ShareManager;

import net.jalvovia.ApiHttpClient;

import java.util.LinkedHashMap;

import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新浪微博
 */
public class SharingSina extends ShareBase {

    /**
     * Character budget for the whole status, with the link and the mention included.
     */
    public static final int SHARE_CONTENT_MAX_LENGTH = 140;
    public static final String SINA_UPDATE_URL = "https://api.weibo.com/2/statuses/update.json";
    public static final String SINA_UPLOAD_URL = "https://upload.api.weibo.com/2/statuses/upload.json";
    public static final String SINA_UPLOAD_URL_TEXT = "https://api.weibo.com/2/statuses/upload_url_text.json";
    public static final String SINA_SHORT_URL = "https://api.weibo.com/2/short_url/shorten.json";
    public static final String PARAMS_TOKEN = "access_token";
    public static final String PARAMS_STATUS = "status";
    public static final String PARAMS_LONGURL = "url_long";// 短链
    /**
     * Link to post. onShare sets it, and it is replaced by the short URL once shortening succeeds;
     * for request types other than book and link it keeps its current value, which is null on a
     * new instance.
     */
    public String mLinkURL;

    public SharingSina(Context ctx, MessageReq req) {
        super(ctx, req);
    }

    /**
     * Cuts content so that it plus nonUrlLength fits the budget. With nonUrlLength 31, maxLen is
     * 109: a 150-character text keeps its first 106 characters plus "...", 109 in all, and a text
     * of 109 characters or fewer is returned unchanged.
     */
    private String checkContentLength(String content, int nonUrlLength) {
        int curLen = content.length();
        int maxLen;
        StringBuilder sb = new StringBuilder();
        maxLen = SHARE_CONTENT_MAX_LENGTH - nonUrlLength;
        if (curLen > maxLen) {
            sb.append(content.substring(0, maxLen - 3)).append("...");
        } else {
            sb.append(content);
        }
        return sb.toString();
    }

    // 登录
    @Override
    public void author() {
        // The binder carries both callbacks; the result of startAuthorize arrives in
        // mIBundingAccountCallback.onBundComplete.
        ThirdPartyBinder bind = new ThirdPartyBinder();
        bind.setListener(mIBundingAccountCallback);
        bind.setAccountChangeListener(mAccountChangeCallback);
        AuthorizeHelper mAuthorizeHelper = new AuthorizeHelper(bind);
        mAuthorizeHelper.startAuthorize(mCtx, "weibo");
    }

    // 账号绑定回调
    public AccountChangeListener mAccountChangeCallback = new AccountChangeListener() {
        @Override
        public boolean onBeforeAccountChange(String userName, String toUserName, int type) {
            // Allows the change when there is no current user name or when it equals the target
            // name; a different name blocks it.
            if (StringUtils.isBlank(userName)) {
                return true;
            }
            return !StringUtils.isBlank(userName) && userName.equals(toUserName);
        }

        @Override
        public boolean onAfterAccountChange(String oldUserName, String newUserName) {
            return true;
        }
    };

    public BundleCallback mIBundingAccountCallback = new BundleCallback() {
        @Override
        public void onBundStart() {
        }

        @Override
        public void onBundComplete(boolean success, int serverCode) {
            // The failure toast shows only when the session is invalid and binding failed. A valid
            // session opens the editor unless mReq.isHideEdit is set, in which case it shares
            // directly; an invalid session after a successful bind does nothing.
            if (!isSessionValid() && !success) {
                APP.showToast(R.string.authorize_failure);
                return;
            }
            if (isSessionValid() && !mReq.isHideEdit) {
                onEdit();
            } else if (isSessionValid()) {
                onShare();
            }

        }

        @Override
        public void onBundCancel() {
        }
    };

    private LinkedHashMap<String, String> handlerResult(Context ctx, String content) {
        // LinkedHashMap keeps the token ahead of the status in the request.
        LinkedHashMap<String, String> reqMap = new LinkedHashMap<String, String>();
        reqMap.put(PARAMS_TOKEN, ShareManager.getPlatformConfig(mCtx, "weibo"));
        reqMap.put(PARAMS_STATUS, content);
        return reqMap;
    }

    // 0 on success, 1 for error code 20019, 2 otherwise
    private int handleResponse(String response) {
        int ret = 2;
        try {
            // Unparseable JSON leaves ret at 2, the same as any error code other than 20019.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("error_code")) {
                String type = jsonObject.getString("error_code");
                if (type.equals("20019")) {
                    ret = 1;
                }
            } else {
                ret = 0;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public void onShare() {
        // A book with no link falls back to the default share URL. A link request keeps its own
        // link, and an empty one skips shortening.
        if (mReq instanceof MessageReqBook) {
            MessageReqBook book = (MessageReqBook) mReq;
            mLinkURL = book.mLinkURL;
            if (StringUtils.isNullText(mLinkURL)) {
                mLinkURL = ShareUtil.getDefaultShareURL();
            }
        } else if (mReq instanceof MessageReqLink) {
            MessageReqLink link = (MessageReqLink) mReq;
            mLinkURL = link.mLinkURL;
        }
        if (StringUtils.isNullText(mLinkURL)) {
            share();
        } else {
            parserURL(mLinkURL);
        }
    }

    private void parserURL(String url) {
        LinkedHashMap<String, String> reqMap = new LinkedHashMap<String, String>();
        reqMap.put(PARAMS_TOKEN, ShareManager.getPlatformConfig(mCtx, "weibo"));
        reqMap.put(PARAMS_LONGURL, url);
        // The short URL response is handled in mEventListener.
        new ApiHttpClient(mEventListener).requestWithParams(SINA_SHORT_URL, reqMap);
    }

    // Event 0 means the request failed, 5 means a response arrived
    public OnHttpEventListener mEventListener = new OnHttpEventListener() {
        @Override
        public void onHttpEvent(HttpTask task, int eventType, Object obj) {
            switch (eventType) {
                case 0:
                    Context ctx = mCtx;
                    String msg;
                    if (ctx == null) {
                        msg = APP.getString(R.string.tip_net_error);
                    } else {
                        msg = ctx.getString(R.string.tip_net_error);
                    }
                    onFail(2, msg);
                    break;
                case 5:
                    String json = (String) obj;
                    String longUrl = parserFinishURL(json);
                    // A null or empty short URL, from a false result or a JSON error, is treated
                    // as a network failure.
                    if (!StringUtils.isNullText(longUrl)) {
                        mLinkURL = longUrl;
                        share();
                        return;
                    }
                    ctx = mCtx;
                    if (ctx == null)
                        msg = APP.getString(R.string.tip_net_error);
                    else
                        msg = ctx.getString(R.string.tip_net_error);
                    onFail(2, msg);
                    break;
                default:
                    break;
            }
        }
    };

    private String parserFinishURL(String json) {
        String url = null;
        try {
            JSONObject rootObject = new JSONObject(json);
            // Only the first entry of urls is read. result must be the string "true" for url_short
            // to be returned; otherwise null is returned, and a JSON error returns "".
            JSONArray jsonArray = rootObject.getJSONArray("urls");
            JSONObject data = jsonArray.getJSONObject(0);
            String result = data.getString("result");
            if ("true".equals(result)) {
                url = data.getString("url_short");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            url = "";
        }
        return url;
    }

    @Override
    public boolean isSessionValid() {
        // Valid unless ShareManager reports the weibo platform as disabled.
        return !ShareManager.isDisabled(mCtx, "weibo");
    }

    private void share() {

        // null becomes "" so that the concatenation below never appends the text "null".
        if (mLinkURL == null) {
            mLinkURL = "";
        }
        int length = 0;
        if (!StringUtils.isNullText(mLinkURL)) {
            length = mLinkURL.length();
        }
        String shareMsg = mReq.mContent;
        // Speaker prefix: nothing for the default web speaker, read_share_content when the speaker
        // is null text, otherwise the speaker itself.
        shareMsg = ((ShareUtil.isDefaultWebSpeaker(mReq.mSpeaker)) ? "" : ((StringUtils
                .isNullText(mReq.mSpeaker)) ? mCtx.getString(R.string.read_share_content)
                : mReq.mSpeaker)) + shareMsg;
        // 先控制发微博内容长度，在加入链接，最多140字+链接
        mReq.mContent = checkContentLength(shareMsg, length + 2 + 9);
        // The reserved 2 + 9 = 11 matches the length of "@BookShelf ", so with a 20-character link
        // the body gets 140 - 31 = 109 characters. mReq.mContent is overwritten and keeps the
        // posted text afterwards.
        mReq.mContent = mReq.mContent + "@BookShelf "
                + mLinkURL;// 拼接with某某某
        LinkedHashMap<String, String> reqMap = handlerResult(mCtx, mReq.mContent);
        ApiHttpClient client = new ApiHttpClient(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpTask task, int eventType, Object obj) {
                // Event 0 keeps type 2. Event 5 maps the response through handleResponse, and only
                // 0 counts as success. Any other event is ignored, and failure is reported only
                // while mCtx is not null.
                int type = 2;
                switch (eventType) {
                    case 0:
                        break;
                    case 5:
                        LOG.I("LOG", (String) obj);
                        type = handleResponse((String) obj);
                        if (type == 0) {
                            onSuccess();
                            return;
                        }
                        break;
                    default:
                        return;
                }
                if (mCtx != null) {
                    onFail(type, mCtx.getString(R.string.tip_net_error));
                }
            }
        });
        String path = "";
        if (mReq instanceof MessageReqBook) {
            path = ((MessageReqBook) mReq).mImageURL;
        } else if (mReq instanceof MessageReqImage) {
            path = ((MessageReqImage) mReq).mImageURL;
        } else if (mReq instanceof MessageReqLink) {
            path = ((MessageReqLink) mReq).mImageURL;
        } else if (mReq instanceof MessageReqNote) {
            path = ((MessageReqNote) mReq).mImageURL;
        }
        // With no image the text alone goes to update.json. An http or https URL, matched
        // case-insensitively, is sent as the url parameter to upload_url_text.json. Anything else
        // is treated as a local file and posted as a form to upload.json, with the last argument
        // true when mMsgType is not the book type.
        if (StringUtils.isNullText(path)) {
            client.requestWithParams(SINA_UPDATE_URL, reqMap);
        } else if (path.toLowerCase().startsWith("http://")
                || path.toLowerCase().startsWith("https://")) {
            reqMap.put("url", path);
            client.requestWithParams(SINA_UPLOAD_URL_TEXT, reqMap);
        } else {
            client.postFormToFile(SINA_UPLOAD_URL, reqMap, path,
                    !mReq.mMsgType.equals(ShareUtil.getTypeBook()));
        }
    }
}
