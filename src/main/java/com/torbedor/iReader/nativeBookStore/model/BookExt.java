package com.torbedor.iReader.nativeBookStore.model;

/**
 * Extra book fields of a store entry.
 */
public class BookExt implements java.io.Serializable {
    public String fullName;
    public String author;
    public String description;
    public String popularCount;
    public String viewNum;
    public String cartoonTitle;
    public String cartoonUrl;
    public String categoryName;
    public String weeklyUpdate;
    public int bookType;
    public int cornerType;
    public int feeUnit;
    public CommentBean comment;
    public UserLikeInfo userLikeInfo;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public void setPopularCount(String popularCount) {
        this.popularCount = popularCount;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getCartoonTitle() {
        return cartoonTitle;
    }

    public void setCartoonTitle(String cartoonTitle) {
        this.cartoonTitle = cartoonTitle;
    }

    public String getCartoonUrl() {
        return cartoonUrl;
    }

    public void setCartoonUrl(String cartoonUrl) {
        this.cartoonUrl = cartoonUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getWeeklyUpdate() {
        return weeklyUpdate;
    }

    public void setWeeklyUpdate(String weeklyUpdate) {
        this.weeklyUpdate = weeklyUpdate;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getCornerType() {
        return cornerType;
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
    }

    public int getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(int feeUnit) {
        this.feeUnit = feeUnit;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public UserLikeInfo getUserLikeInfo() {
        return userLikeInfo;
    }

    public void setUserLikeInfo(UserLikeInfo userLikeInfo) {
        this.userLikeInfo = userLikeInfo;
    }

    public static class UserLikeInfo implements java.io.Serializable {
        public boolean isLike;
        public int count;
    }
}
