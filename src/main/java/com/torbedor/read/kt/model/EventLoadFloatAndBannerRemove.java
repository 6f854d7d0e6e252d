package com.torbedor.read.kt.model;

/**
 * Posted when the user closes a floating image or banner: id of the item, its index and template.
 */
public class EventLoadFloatAndBannerRemove {
    public int id;
    public int index;
    public int popTemplate;

    public EventLoadFloatAndBannerRemove(int id, int index, int popTemplate) {
        this.id = id;
        this.index = index;
        this.popTemplate = popTemplate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPopTemplate() {
        return popTemplate;
    }

    public void setPopTemplate(int popTemplate) {
        this.popTemplate = popTemplate;
    }
}
