package com.torbedor.iReader.nativeBookStore.model;

/**
 * The new-user sign-in block.
 */
public class NewUserSignBean extends StoreBookMulItemBean {
    public com.torbedor.read.kt.model.SignTotal signTotal;

    public static NewUserSignBean build(com.torbedor.read.kt.model.SignTotal signTotal, int position) {
        NewUserSignBean bean = new NewUserSignBean();
        bean.mStyle = "STYLE_NEW_USER_SIGN";
        bean.signTotal = signTotal;
        bean.mDataPosition = position;
        return bean;
    }
}
