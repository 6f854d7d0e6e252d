package com.torbedor.read.kt.model;

/**
 * A subject or activity entry of the welfare page; activity_type 0 is sign-in.
 */
public class WelfareItem extends IWelfareListItem implements IWelfareActivityListItem {
    public int id;
    public int activity_type;
    public String name;
    public String content;
    public String pic_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public int getType() {
        return 4;
    }
}
