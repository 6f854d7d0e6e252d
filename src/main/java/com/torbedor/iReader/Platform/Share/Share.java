/*
 * Central share dispatcher, kept as a lazily created singleton. getShareTypes loads the channel
 * list from the share.cfg asset on first use, ordered by each entry's sort value. Requests come in
 * through shareWeb (from a JSON description) or shareApp2FB, are built as a MessageReq subclass,
 * and go to onShare, which creates the channel handler in mBase on the UI thread and then runs
 * authorize, edit or share. Success callbacks from other screens reach mBase.onSuccess only when
 * the pending request's channel matches.
 */
package com.torbedor.iReader.Platform.Share;

import android.app.Activity;
import android.content.Context;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.share2.WhatsAppShare;
import app.share2.TwitterShare;
import app.share2.ClipboardShare;

public class Share {
    /**
     * Filled by init; null or empty means not loaded yet or the load produced nothing, which makes
     * getShareTypes try again.
     */
    public List<ShareType> mShareTypes;
    /**
     * Channel handler for the latest onShare call; replaced on each dispatched call and read by
     * the success callbacks and onEditedShare.
     */
    public ShareBase mBase;

    /**
     * Double-checked creation: the class lock is only taken while no instance exists yet.
     */
    public static Share getInstance() {
        if (mInstance == null) {
            synchronized (Share.class) {
                if (mInstance == null) {
                    mInstance = new Share();
                }
                return mInstance;
            }
        } else {
            return mInstance;
        }
    }

    /**
     * Reloads from the asset whenever the list is null or empty, so a failed or empty config is
     * retried on every call.
     */
    public synchronized List<ShareType> getShareTypes() {
        if (mShareTypes == null || mShareTypes.isEmpty()) {
            init(APP.getAppContext());
        }
        return mShareTypes;
    }

    /**
     * Reads the whole asset in 4096-byte chunks, decodes it as UTF-8 and parses a JSON array. Each
     * entry needs type and sort; name and iconUrl default to empty. Any exception is swallowed,
     * and if it happens mid-array mShareTypes keeps only the entries parsed so far, unsorted.
     */
    public synchronized void init(Context context) {
        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            String jsonStr = "";
            if (StringUtils.isNullText(jsonStr)) {
                is = context.getAssets().open("share.cfg");
                byte[] buffer = new byte[4096];
                int readCount = 0;
                bos = new ByteArrayOutputStream();
                // read returns -1 at end of stream, which ends the loop.
                while ((readCount = is.read(buffer, 0, 4096)) > 0) {
                    bos.write(buffer, 0, readCount);
                }
                if (bos.size() > 0) {
                    jsonStr = new String(bos.toByteArray(), "UTF-8");
                }
            }

            if (!StringUtils.isNullText(jsonStr)) {
                JSONArray js = new JSONArray(jsonStr);
                int size = js.length();
                mShareTypes = new ArrayList<>(size);
                LOG.I("TEST", js.toString());
                for (int i = 0; i < size; i++) {
                    JSONObject o = js.getJSONObject(i);
                    String name = o.optString("name", "");
                    String type = o.getString("type");
                    int index = o.getInt("sort");
                    String url = o.optString("iconUrl", "");
                    ShareType t = new ShareType();

                    // Lower-casing makes the check for other case-insensitive; that entry takes
                    // its display name from the public_more string resource instead of the config.
                    t.mType = type.toLowerCase();

                    if (t.mType.equals("other")) {
                        t.mName = APP.getAppContext().getString(R.string.public_more);
                    } else {
                        t.mName = name;
                    }
                    t.mSort = index;
                    t.mIconUrl = url;
                    mShareTypes.add(t);
                }


                if (mShareTypes.size() > 0) {
                    // Collections.sort is stable, so entries with equal sort values keep their
                    // config order.
                    Collections.sort(mShareTypes, mComparator);
                }
            }
        } catch (Exception e) {
        } finally {
            // Both streams are handed to FILE.close on every path; either may still be null if
            // opening the asset failed.
            FILE.close(is);
            FILE.close(bos);
        }
    }

    public static Share mInstance;

    /**
     * Ascending by mSort; Integer.compare avoids the overflow that subtracting the two values
     * could hit.
     */
    public Comparator<ShareType> mComparator = (lhs, rhs) -> {
        return Integer.compare(lhs.mSort, rhs.mSort);
    };


    /**
     * Each success callback forwards to mBase only when the pending request targets its own
     * channel, so a callback for one channel is ignored while a share on another is pending. This
     * one matches INVITE; those below match FB, WEIXIN or WEIXIN_FRIEND, ALIPAY, LINE and GPLUS.
     */
    public synchronized void onInviteSuccess() {
        if (mBase == null || mBase.mReq == null || mBase.mReq.mEnum != ShareEnum.INVITE) {
            return;
        }

        mBase.onSuccess();
    }

    public synchronized void onShareFBSuccess() {
        if (mBase == null || mBase.mReq == null || mBase.mReq.mEnum != ShareEnum.FB) {
            return;
        }

        mBase.onSuccess();
    }

    public synchronized void onShareWxSuccess() {
        if (mBase == null || mBase.mReq == null
                || (mBase.mReq.mEnum != ShareEnum.WEIXIN && mBase.mReq.mEnum != ShareEnum.WEIXIN_FRIEND)) {
            return;
        }

        mBase.onSuccess();
    }

    public synchronized void onShareApSuccess() {
        if (mBase == null || mBase.mReq == null || mBase.mReq.mEnum != ShareEnum.ALIPAY) {
            return;
        }
        mBase.onSuccess();
    }

    public synchronized void onShareLineSuccess() {
        if (mBase == null || mBase.mReq == null || mBase.mReq.mEnum != ShareEnum.LINE) {
            return;
        }
        mBase.onSuccess();
    }

    public synchronized void onShareGPLUSSuccess() {
        if (mBase == null || mBase.mReq == null || mBase.mReq.mEnum != ShareEnum.GPLUS) {
            return;
        }

        mBase.onSuccess();
    }

    /**
     * Builds a request from a JSON object. title and shareType are required; a missing one throws
     * and the whole call is silently dropped. attract.type picks the request class: book, image,
     * else a link when url is non-empty, else a plain MessageReq; summary fills both content and
     * summary. shareType is matched case-insensitively, with other and more both meaning OTHER and
     * unknown names giving NONE.
     */
    public void shareWeb(Activity activity, JSONObject jObj, IShareStatus webStatus) {
        try {
            String title = jObj.getString("title");
            String summary = jObj.optString("summary", "");
            String urlLink = jObj.optString("url", "");
            String image = jObj.optString("picUrl", "");
            String shareType = jObj.getString("shareType");
            boolean isEdit = jObj.optBoolean("isEdit", false);
            // The presence of Speaker, not its value, decides whether mSpeaker is set; an empty
            // value falls back to ShareUtil's default.
            boolean isWebEx = jObj.has("Speaker");
            String speaker = jObj.optString("Speaker", "");
            JSONObject attract = jObj.optJSONObject("attract");
            if (attract == null) {
                attract = new JSONObject();
            }
            String type = attract.optString("type", "");
            String pos = attract.optString("pos", "");
            String ashareType = attract.optString("shareType", "");
            String ashareId = attract.optString("shareId", "");
            MessageReq req;
            if (type.equalsIgnoreCase(ShareUtil.getTypeBook())) {
                // picUrl goes in the url slot of the link constructor, and the file path is left
                // empty.
                req = new MessageReqBook(title, summary, summary, pos, type, urlLink, image, "");
            } else if (type.equalsIgnoreCase(ShareUtil.getTypeImage())) {
                req = new MessageReqImage(title, summary, summary, pos, type, image);
            } else if (!StringUtils.isNullText(urlLink)) {
                req = new MessageReqLink(title, summary, summary, pos, type, urlLink, image);
            } else {
                req = new MessageReq(title, summary, summary, pos, type);
            }
            req.mAttrShareType = ashareType;
            req.mAttrShareId = ashareId;

            if (isWebEx) {
                req.mSpeaker = StringUtils.isNullText(speaker) ? ShareUtil.defaultWebSpeaker() : speaker;
            }

            // attr is stored as its JSON text and later sent unchanged by getAttractMap.
            JSONObject attr = attract.optJSONObject("attr");
            if (attr != null) {
                req.add(attr.toString());
            }
            ShareEnum shareEnum = ShareEnum.NONE;
            if (shareType.equalsIgnoreCase("weixin")) {
                shareEnum = ShareEnum.WEIXIN;
            } else if (shareType.equalsIgnoreCase("weixin_friend")) {
                shareEnum = ShareEnum.WEIXIN_FRIEND;
            } else if (shareType.equalsIgnoreCase("sms")) {
                shareEnum = ShareEnum.SMS;
            } else if (shareType.equalsIgnoreCase("other") || shareType.equalsIgnoreCase("more")) {
                shareEnum = ShareEnum.OTHER;
            } else if (shareType.equalsIgnoreCase("facebook")) {
                shareEnum = ShareEnum.FB;
            } else if (shareType.equalsIgnoreCase("line")) {
                shareEnum = ShareEnum.LINE;
            } else if (shareType.equalsIgnoreCase("invite")) {
                shareEnum = ShareEnum.INVITE;
            } else if (shareType.equalsIgnoreCase("whatsapp")) {
                shareEnum = ShareEnum.WHATSAPP;
            } else if (shareType.equalsIgnoreCase("twitter")) {
                shareEnum = ShareEnum.TW;
            } else if (shareType.equalsIgnoreCase("copylink")) {
                shareEnum = ShareEnum.COPYLINK;
            }

            req.mEnum = shareEnum;
            onShare(activity, shareEnum, req, webStatus);
        } catch (Exception e) {

        }
    }

    /**
     * Shares fixed string-resource text, a Facebook URL resource and URL.SHARE_INVITED_IMAGE_URL
     * as a link request to the FB channel, from the current activity.
     */
    public void shareApp2FB() {
        MessageReqLink req = new MessageReqLink(
                APP.getString(R.string.share_text_title),
                APP.getString(R.string.share_text_content),
                APP.getString(R.string.share_text_summary),
                ShareUtil.getPosExp(),
                ShareUtil.getTypeExp(),
                APP.getString(R.string.facebook_home_share_url), URL.SHARE_INVITED_IMAGE_URL);
        getInstance().onShare(APP.getCurrActivity(), ShareEnum.FB, req, new ShareStatus());
    }

    /**
     * Returns silently when activity is null. The channel object is built on the UI thread.
     * ALIPAY, QQ and QQ_ZONE have no channel here and are answered as NONE.
     */
    public final synchronized void onShare(Activity activity, ShareEnum shareEnum, MessageReq req, IShareStatus status) {
        if (activity == null) {
            return;
        }
        // mEnum is overwritten so the switch below and the later success checks use the channel
        // passed here, not one the caller set.
        req.mEnum = shareEnum;
        activity.runOnUiThread(() -> {
            // The analytics event name depends on the foreground activity: the TXT reader logs
            // book_read_click, everything else share_click.
            String eventName = APP.getCurrActivity() instanceof Activity_BookBrowser_TXT ? "book_read_click" : "share_click";
            String c = "";
            switch (req.mEnum) {
                case WEIXIN:
                case WEIXIN_FRIEND:
                    mBase = new SharingWX(activity, req);
                    // WEIXIN and WEIXIN_FRIEND both log timeline.
                    c = "timeline";
                    break;
                // WEIBO and SMS leave c empty, so no analytics event is sent for them.
                case WEIBO:
                    mBase = new SharingSina(activity, req);
                    break;
                case SMS:
                    mBase = new SharingSMS(activity, req);
                    break;
                case FB:
                    mBase = new SharingFB(activity, req);
                    c = "facebook";
                    break;
                case LINE:
                    mBase = new SharingLine(activity, req);
                    c = "line";
                    break;
                case OTHER:
                    mBase = new SharingOther(activity, req);
                    c = "more";
                    break;
                case INVITE:
                    mBase = new SharingInvite(activity, req);
                    c = "invite";
                    break;
                case WHATSAPP:
                    mBase = new WhatsAppShare(activity, req);
                    c = "whatsapp";
                    break;
                case TW:
                    mBase = new TwitterShare(activity, req);
                    c = "twitter";
                    break;
                case COPYLINK:
                    mBase = new ClipboardShare(activity, req);
                    c = "copylink";
                    break;
                // mBase keeps its previous handler here, and no analytics event or share step
                // runs.
                case ALIPAY:
                case QQ_ZONE:
                case QQ:
                case NONE:
                default:
                    if (status != null) {
                        status.onShareStatus(req, 7, "请选择分享的类型");
                    }
                    return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("share_type", c);
            if (StringUtils.isNotNullText(c)) {
                BEvent.firebaseEvent(eventName, "share", req.mBookID, req.mBookName, map);
            }
            // Status is attached before onShare() starts the flow.
            mBase.setIShareStatus(status);
            onShare();
        });
    }


    /**
     * 授权-->编辑-->分享
     *
     * @param activity
     * @param req
     * @param status
     */
    public final synchronized void onEditedShare(Activity activity, MessageReq req, IShareStatus status) {
        // Relies on an earlier onShare having created mBase; it reuses that handler with the
        // edited request and never goes back to the edit step.
        mBase.mReq = req;
        mBase.setIShareStatus(status);
        if (!mBase.isSessionValid()) {
            mBase.author();
        } else if (mBase.isSessionValid()) {
            mBase.onShare();
        }
    }


    /**
     * Without a valid session the handler authorizes first; with one, it edits when isHideEdit is
     * false and otherwise shares directly.
     */
    private void onShare() {
        if (!mBase.isSessionValid()) {
            mBase.author();
        } else if (mBase.isSessionValid() && !mBase.mReq.isHideEdit) {
            mBase.onEdit();
        } else if (mBase.isSessionValid()) {
            mBase.onShare();
        }
    }


    public final synchronized void recycle() {
    }


}
