package com.torbedor.iReader.nativeBookStore.model;

/**
 * A custom store block.
 */
public class StoreCustomBean extends StoreBookMulItemBean {
    public static class ItemEntity extends SingleBookEntity {
        /** The block this item belongs to; its mRankID names the block in page info. */
        public BaseStoreItemBean parentBean;

        public BaseStoreItemBean getParentBean() {
            return parentBean;
        }

        public void setParentBean(BaseStoreItemBean parentBean) {
            this.parentBean = parentBean;
        }
    }
}
