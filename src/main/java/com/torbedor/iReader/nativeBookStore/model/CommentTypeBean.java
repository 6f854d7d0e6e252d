package com.torbedor.iReader.nativeBookStore.model;

/**
 * One row of a comment list: mType 0 comment, 1 reply, 2 more replies, 3.. header/footer/topic rows.
 */
public class CommentTypeBean implements java.io.Serializable {
    public int mType;
    public int mLoadingStatus;
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;
    public CommentTopicBean mCommentTopicBean;

    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_REPLY = 1;
    public static final int TYPE_MORE_REPLY = 2;
    public static final int TYPE_TOPIC_REPLY = 5;

    public static CommentTypeBean create(int type) {
        CommentTypeBean bean = new CommentTypeBean();
        bean.mType = type;
        return bean;
    }

    public static CommentTypeBean create(CommentBean comment) {
        CommentTypeBean bean = create(TYPE_COMMENT);
        bean.mCommentBean = comment;
        return bean;
    }

    public static CommentTypeBean create(CommentReplyBean reply) {
        CommentTypeBean bean = create(TYPE_REPLY);
        bean.mCommentReplyBean = reply;
        return bean;
    }

    public static CommentTypeBean create(CommentMoreReplyBean more) {
        CommentTypeBean bean = create(TYPE_MORE_REPLY);
        bean.mCommentMoreReplyBean = more;
        return bean;
    }

    public static CommentTypeBean create(CommentTopicBean topic) {
        CommentTypeBean bean = create(4);
        bean.mCommentTopicBean = topic;
        return bean;
    }

    public static CommentTypeBean createTopicReply(CommentReplyBean reply) {
        CommentTypeBean bean = create(TYPE_TOPIC_REPLY);
        bean.mCommentReplyBean = reply;
        return bean;
    }
}
