package com.torbedor.iReader.nativeBookStore.model;

/**
 * A clickable entry of a store block: text shown, value (id or url) and valueType (what to open).
 */
public class BaseEntity extends DownloadAbleBean {
    public String text;
    public String value;
    public String valueType;
    public String image;
    public String ID;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
