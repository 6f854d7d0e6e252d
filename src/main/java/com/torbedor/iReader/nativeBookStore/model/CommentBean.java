package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A book comment: {id, content, agree, reply_all, vote, reply, create_time, status, user{name, nick, avatar, is_vip}}.
 */
public class CommentBean implements java.io.Serializable {
    public String mId;
    public String mContent;
    public String mCreateTime;
    public String mStatus;
    public String mUserNick;
    public String mUserAvatar;
    public String mUserName;
    public int mAgree;
    public int mReplyAll;
    public int mVote;
    public int mReply;
    public boolean mIsVip;
    public boolean mIsCanAgree = true;
    public boolean mIsBookDetailDeleted;

    public boolean isDeleted() {
        return "delete".equals(mStatus);
    }

    /** The creation time as month-day ("2020-05-06 10:00:00" gives "05-06"). */
    public String getShowTime() {
        return CommentReplyBean.showTime(mCreateTime);
    }

    public static CommentBean parse(JSONObject info) {
        CommentBean bean = new CommentBean();
        if (info == null) return bean;
        bean.mContent = info.optString("content");
        bean.mId = info.optString("id");
        bean.mAgree = info.optInt("agree");
        bean.mReplyAll = info.optInt("reply_all");
        bean.mVote = info.optInt("vote");
        bean.mReply = info.optInt("reply");
        bean.mCreateTime = info.optString("create_time");
        bean.mStatus = info.optString("status");
        bean.mIsCanAgree = !info.optBoolean("is_agree", false);
        JSONObject user = info.optJSONObject("user");
        if (user != null) {
            bean.mUserNick = user.optString("nick");
            bean.mUserAvatar = user.optString("avatar");
            bean.mUserName = user.optString("name");
            bean.mIsVip = user.optBoolean("is_vip", false);
        }
        return bean;
    }

    /** The same comment from the detail page's Retrofit answer. */
    public static CommentBean parse(com.torbedor.read.kt.bookdetail.model.BookModelItemComment comment) {
        CommentBean bean = new CommentBean();
        if (comment == null) return bean;
        bean.mId = comment.id;
        bean.mContent = comment.content;
        bean.mAgree = comment.agree;
        bean.mVote = comment.vote;
        bean.mCreateTime = comment.create_time;
        if (comment.user != null) {
            bean.mUserName = comment.user.name;
            bean.mUserNick = comment.user.nick;
            bean.mUserAvatar = comment.user.avatar;
            bean.mIsVip = comment.user.is_vip;
        }
        return bean;
    }
}
