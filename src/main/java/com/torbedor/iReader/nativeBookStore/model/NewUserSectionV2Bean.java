package com.torbedor.iReader.nativeBookStore.model;

/**
 * The new-user block, second layout.
 */
public class NewUserSectionV2Bean extends StoreBookMulItemBean {
    public java.util.List<NewUserSection> newUserSectionV2;

    public java.util.List<NewUserSection> getNewUserSectionV2() {
        return newUserSectionV2;
    }

    public void setNewUserSectionV2(java.util.List<NewUserSection> newUserSectionV2) {
        this.newUserSectionV2 = newUserSectionV2;
    }
}
