package com.torbedor.iReader.nativeBookStore.model;

/**
 * A comment row shown inside a store channel.
 */
public class StoreCommentTypeBean extends BaseStoreItemBean {
    public CommentBean mCommentBean;
    public CommentReplyBean mCommentReplyBean;
    public CommentMoreReplyBean mCommentMoreReplyBean;

    public StoreCommentTypeBean(CommentBean comment) {
        mStyle = "comment_item";
        mCommentBean = comment;
    }

    public StoreCommentTypeBean(CommentReplyBean reply) {
        mStyle = "comment_item_reply";
        mCommentReplyBean = reply;
    }

    public StoreCommentTypeBean(CommentMoreReplyBean more) {
        mStyle = "comment_item_more";
        mCommentMoreReplyBean = more;
    }
}
