package com.torbedor.iReader.nativeBookStore.model;

/**
 * The "more replies" row: the next page of replies to the comment parentId.
 */
public class CommentMoreReplyBean implements java.io.Serializable {
    public String parentId;
    public int page;
    public int pageSize;
    public int pageCount = -1;
    public boolean isLoadingMore;

    public void resetMoreReply() {
        isLoadingMore = false;
        page = 2;
        pageCount = -1;
    }
}
