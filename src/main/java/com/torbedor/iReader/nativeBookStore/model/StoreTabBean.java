package com.torbedor.iReader.nativeBookStore.model;

/**
 * A channel tab of the store home page.
 */
public class StoreTabBean implements java.io.Serializable {
    public String id;
    public String key;
    public String name;
    public String type;
    public boolean isShow;
    public boolean isTop;
    public boolean isLight;
    public java.util.ArrayList<WeekUpdateItem> mWeekList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean isLight) {
        this.isLight = isLight;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsLight(boolean isLight) {
        this.isLight = isLight;
    }

    public static class WeekUpdateItem implements java.io.Serializable {
        public String resourcesId;
        public String name;
        public boolean isSelected;
    }
}
