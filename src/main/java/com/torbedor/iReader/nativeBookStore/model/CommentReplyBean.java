package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A reply under a comment. parentCommentId is the root comment, parentId the comment or reply answered.
 */
public class CommentReplyBean implements java.io.Serializable {
    public String id;
    public String content;
    public String createTime;
    public String status;
    public String userName;
    public String nickName;
    public String userAvatar;
    public String parentId;
    public String parentCommentId;
    public String repliedNickName;
    public String repliedUserName;
    public boolean mIsBookDetailDeleted;

    public boolean isDeleted() {
        return "delete".equals(status);
    }

    public String getShowTime() {
        return showTime(createTime);
    }

    static String showTime(String time) {
        if (time != null && time.length() >= 10 && time.charAt(4) == '-') return time.substring(5, 10);
        return time == null ? "" : time;
    }

    /** A reply: {id, content, create_time, status, user{name, nick, avatar}, reply_user{name, nick}, parent_id}. */
    public static CommentReplyBean parse(JSONObject obj) {
        CommentReplyBean bean = new CommentReplyBean();
        if (obj == null) return bean;
        bean.id = obj.optString("id");
        bean.content = obj.optString("content");
        bean.createTime = obj.optString("create_time");
        bean.status = obj.optString("status");
        bean.parentId = obj.optString("parent_id", null);
        JSONObject user = obj.optJSONObject("user");
        if (user != null) {
            bean.userName = user.optString("name");
            bean.nickName = user.optString("nick");
            bean.userAvatar = user.optString("avatar");
        }
        JSONObject replied = obj.optJSONObject("reply_user");
        if (replied != null) {
            bean.repliedUserName = replied.optString("name");
            bean.repliedNickName = replied.optString("nick");
        }
        return bean;
    }
}
