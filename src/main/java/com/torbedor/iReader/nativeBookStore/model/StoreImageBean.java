package com.torbedor.iReader.nativeBookStore.model;

/**
 * An image (banner) entry of a store block.
 */
public class StoreImageBean extends BaseEntity implements com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout.BannerItem {
    public String mId;
    public String imageUrl;
    public BaseStoreItemBean parentBean;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public BaseStoreItemBean getParentBean() {
        return parentBean;
    }

    public void setParentBean(BaseStoreItemBean parentBean) {
        this.parentBean = parentBean;
    }

    public String getUrl() {
        return imageUrl;
    }
}
