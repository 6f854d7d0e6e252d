package com.torbedor.iReader.nativeBookStore.model;

/**
 * A row of the story cover list: type picks the layout, datas the stories shown in it.
 */
public class StoryCoverUIBean extends LoadMoreBean {
    public int type;
    public java.util.List<StoryCoverItemBean> datas = new java.util.ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public java.util.List<StoryCoverItemBean> getDatas() {
        return datas;
    }

    public void addData(StoryCoverItemBean data) {
        datas.add(data);
    }
}
