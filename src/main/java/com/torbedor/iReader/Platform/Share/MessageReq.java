/*
 * Holds one share request: text, target channel in mEnum, tracking attributes and book
 * identifiers. Callers set fields directly, and getAttractMap turns the channel and tracking
 * fields into a parameter map.
 */
package com.torbedor.iReader.Platform.Share;

import java.util.Map;
import java.util.TreeMap;

import app.util3.StringUtils;

import org.json.JSONObject;

public class MessageReq {
    public ShareEnum mEnum;
    public String mPos;
    public String mMsgType;
    public String mTitle;
    public String mContent;
    public String mSummary;
    public String mAttract;
    public String mAttrShareType;
    public String mAttrShareId;
    public String mSpeaker;

    public String mBookName;
    public String mBookID;

    public boolean isHideEdit;

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * isHideEdit starts true, so Share.onShare skips onEdit unless a caller clears it. shareExp is
     * stored as mPos.
     */
    public MessageReq(String title, String content, String summary, String shareExp, String msgType) {
        isHideEdit = true;
        mTitle = title;
        mPos = shareExp;
        mMsgType = msgType;
        mContent = content;
        mSummary = summary;
    }

    public void add(String attract) {
        mAttract = attract;
    }

    /**
     * Keys come out sorted because of TreeMap. A null mEnum becomes "null" through String.valueOf,
     * and a blank mAttract becomes "{}". Any exception is swallowed, returning whatever was put so
     * far.
     */
    public Map<String, String> getAttractMap(String code, String userKey) {
        Map<String, String> map = new TreeMap<>();
        try {
            map.put("user_name", code);
            map.put("open_uid", userKey);
            map.put("type", StringUtils.isNullText(mMsgType) ? "" : mMsgType);
            map.put("pos", StringUtils.isNullText(mPos) ? "" : mPos);
            map.put("way", String.valueOf(mEnum).toLowerCase());
            map.put("attr", StringUtils.isNullText(mAttract) ? new JSONObject().toString() : mAttract);
        } catch (Exception e) {

        }
        return map;
    }
}
