package com.torbedor.read.kt.model;

/**
 * The user's own invitation offer: the reward per invitee and the link to share.
 */
public class Inviter implements java.io.Serializable {
    public int prizeAmount;
    public boolean canInvite;
    public boolean deepRead;
    public String linkUrl;
    public String bookName;
    public String picUrl;
    public String bookId;

    public int getPrizeAmount() {
        return prizeAmount;
    }

    public void setPrizeAmount(int prizeAmount) {
        this.prizeAmount = prizeAmount;
    }

    public boolean getCanInvite() {
        return canInvite;
    }

    public void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public boolean getDeepRead() {
        return deepRead;
    }

    public void setDeepRead(boolean deepRead) {
        this.deepRead = deepRead;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
