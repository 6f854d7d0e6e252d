package com.torbedor.iReader.nativeBookStore.model;

import org.json.JSONObject;

/**
 * A row of the recharge record list; type 1 is a category separator.
 */
public class ChargeItemBean {
    public String category;
    public String date;
    public String fontText;
    public int type;
    public int typeName;
    public int giftType;
    public boolean display;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDate() {
        return date;
    }

    public String getFontText() {
        return fontText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeName() {
        return typeName;
    }

    public int getGiftType() {
        return giftType;
    }

    public boolean isDisplay() {
        return display;
    }

    /** A record: {category, date, font_text, type_name, gift_type, is_display}. */
    public static ChargeItemBean parse(JSONObject obj) {
        ChargeItemBean bean = new ChargeItemBean();
        bean.category = obj.optString("category");
        bean.date = obj.optString("date");
        bean.fontText = obj.optString("font_text");
        bean.typeName = obj.optInt("type_name");
        bean.giftType = obj.optInt("gift_type");
        bean.display = obj.optBoolean("is_display", true);
        return bean;
    }
}
