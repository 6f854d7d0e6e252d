package com.torbedor.read.kt.model;

/**
 * The book detail of /store/book/detail (Retrofit form).
 */
public class BookDetail implements java.io.Serializable {
    public int id;
    public int type;
    public int lang;
    public int fee_unit;
    public int chapter_begin;
    public int promo_type;
    public int has_batch_discount;
    public int chapter_count;
    public int word_count;
    public Integer copyright_limited;
    public String name;
    public String full_name;
    public String cover;
    public String description;
    public String popular_count;
    public String trial_content;
    public String put_away_date;
    public String free_end_time;
    public float score;
    public boolean is_free;
    public boolean is_complete;
    public java.util.List<Author> authors;
    public com.torbedor.read.kt.dalvaro.bean.DelayInfo delay_info;
    public Comment comment;
    public java.util.List<Tag> tags;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public int getFee_unit() {
        return fee_unit;
    }

    public void setFee_unit(int fee_unit) {
        this.fee_unit = fee_unit;
    }

    public int getChapter_begin() {
        return chapter_begin;
    }

    public void setChapter_begin(int chapter_begin) {
        this.chapter_begin = chapter_begin;
    }

    public int getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(int promo_type) {
        this.promo_type = promo_type;
    }

    public int getHas_batch_discount() {
        return has_batch_discount;
    }

    public void setHas_batch_discount(int has_batch_discount) {
        this.has_batch_discount = has_batch_discount;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getWord_count() {
        return word_count;
    }

    public void setWord_count(int word_count) {
        this.word_count = word_count;
    }

    public Integer getCopyright_limited() {
        return copyright_limited;
    }

    public void setCopyright_limited(Integer copyright_limited) {
        this.copyright_limited = copyright_limited;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPopular_count() {
        return popular_count;
    }

    public void setPopular_count(String popular_count) {
        this.popular_count = popular_count;
    }


    public String getTrial_content() {
        return trial_content;
    }

    public void setTrial_content(String trial_content) {
        this.trial_content = trial_content;
    }

    public String getPut_away_date() {
        return put_away_date;
    }

    public void setPut_away_date(String put_away_date) {
        this.put_away_date = put_away_date;
    }

    public String getFree_end_time() {
        return free_end_time;
    }

    public void setFree_end_time(String free_end_time) {
        this.free_end_time = free_end_time;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isIs_free() {
        return is_free;
    }

    public void setIs_free(boolean is_free) {
        this.is_free = is_free;
    }

    public boolean isIs_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

    public java.util.List<Author> getAuthors() {
        return authors;
    }

    public void setAuthors(java.util.List<Author> authors) {
        this.authors = authors;
    }

    public java.util.List<Tag> getTags() {
        return tags;
    }

    public void setTags(java.util.List<Tag> tags) {
        this.tags = tags;
    }

    public boolean is_complete() {
        return is_complete;
    }

    public int price, base_price;
    public String promo_end_time, endTime = "", status = "";

    /** The chapter price and the discounted price, as shown in the book facts. */
    public java.util.List<String> getPriceInfo() {
        java.util.List<String> info = new java.util.ArrayList<>();
        info.add(String.valueOf(base_price > 0 ? base_price : price));
        info.add(String.valueOf(price));
        return info;
    }

    public String getWordCount() {
        return String.valueOf(word_count);
    }

    /** The score as the reader's detail page shows it, e.g. "8.6". */
    public String getScoreStr() {
        return String.valueOf(score);
    }

    /** The authors' names, joined by ", ". */
    public String getAuthorString() {
        StringBuilder names = new StringBuilder();
        if (authors != null) {
            for (Author author : authors) {
                if (names.length() > 0) names.append(", ");
                names.append(author.name);
            }
        }
        return names.toString();
    }

    /** The tags' names as a JSON array, as the tracking events send them. */
    public org.json.JSONArray getTagsJsonArray() {
        org.json.JSONArray names = new org.json.JSONArray();
        if (tags != null) {
            for (Tag tag : tags) names.put(tag.name);
        }
        return names;
    }

    /** The comments shown on the detail page. */
    public static class Comment implements java.io.Serializable {
        public java.util.List<com.torbedor.read.kt.bookdetail.model.BookModelItemComment> data;
        public boolean has_comment;
    }
}
