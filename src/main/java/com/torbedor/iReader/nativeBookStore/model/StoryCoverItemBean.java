package com.torbedor.iReader.nativeBookStore.model;

/**
 * A chat story: {id, name, normal_image, small_image, des, author, chapter_count, read_uv, comment_count, vote_count, is_vote}.
 */
public class StoryCoverItemBean implements java.io.Serializable {
    public String id;
    public String name;
    public String normalImageUrl;
    public String smallImageUrl;
    public String des;
    public String author;
    public String prePageInfo;
    public int chapterCount;
    public int readUV;
    public int commentNum;
    public int likeNum;
    public boolean isVote;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNormalImageUrl() {
        return normalImageUrl;
    }

    public void setNormalImageUrl(String normalImageUrl) {
        this.normalImageUrl = normalImageUrl;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPrePageInfo() {
        return prePageInfo;
    }

    public void setPrePageInfo(String prePageInfo) {
        this.prePageInfo = prePageInfo;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getReadUV() {
        return readUV;
    }

    public void setReadUV(int readUV) {
        this.readUV = readUV;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }
}
