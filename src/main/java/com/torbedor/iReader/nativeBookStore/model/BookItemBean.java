package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A book of a category or section list: {id, name, author, cover, description, type, score, corner, popular_count, is_kr_forbid}.
 */
public class BookItemBean {
    public String bookId;
    public String bookName;
    public String author;
    public String coverUrl;
    public String description;
    public String popularCount;
    public int type;
    public int cornerType;
    public int showPopularCount;
    public float score;
    public boolean isKrForbid;

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public int getType() {
        return type;
    }

    public int getCornerType() {
        return cornerType;
    }

    public int getShowPopularCount() {
        return showPopularCount;
    }

    public void setShowPopularCount(int showPopularCount) {
        this.showPopularCount = showPopularCount;
    }

    public float getScore() {
        return score;
    }

    public boolean isKrForbid() {
        return isKrForbid;
    }

    public boolean isCartoon() {
        return type == 26 || type == 27;
    }

    /** Gives null for an entry without id. */
    public static BookItemBean parse(JSONObject obj) {
        if (obj == null || obj.optString("id").isEmpty()) return null;
        BookItemBean bean = new BookItemBean();
        bean.bookId = obj.optString("id");
        bean.bookName = obj.optString("name");
        bean.author = obj.optString("author");
        bean.coverUrl = obj.optString("cover");
        bean.description = obj.optString("description");
        bean.type = obj.optInt("type");
        bean.score = (float) obj.optDouble("score", 0);
        bean.cornerType = obj.optInt("corner_type", obj.optInt("corner"));
        bean.popularCount = obj.optString("popular_count");
        bean.isKrForbid = obj.optBoolean("is_kr_forbid");
        return bean;
    }
}
