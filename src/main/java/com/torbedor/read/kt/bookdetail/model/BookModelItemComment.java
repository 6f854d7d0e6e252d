package com.torbedor.read.kt.bookdetail.model;

import java.io.Serializable;

/** A comment shown on the detail page, as the book detail answer carries it (comment.data[]). */
public class BookModelItemComment implements IBookModelItem, Serializable {
    public String id;
    public String content;
    public int agree;
    public int vote;
    public String create_time;
    public User user;

    public static class User implements Serializable {
        public String name;
        public String nick;
        public String avatar;
        public boolean is_vip;

    }

    @Override
    public int getType() {
        return 9;
    }
}
