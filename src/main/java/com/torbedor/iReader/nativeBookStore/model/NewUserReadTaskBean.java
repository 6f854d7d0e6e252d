package com.torbedor.iReader.nativeBookStore.model;

/**
 * The new-user read-task block.
 */
public class NewUserReadTaskBean extends StoreBookMulItemBean {
    public com.torbedor.read.kt.opt.readtime.ReadTaskList readTaskList;

    public static NewUserReadTaskBean build(com.torbedor.read.kt.opt.readtime.ReadTaskList readTaskList, int position) {
        NewUserReadTaskBean bean = new NewUserReadTaskBean();
        bean.mStyle = "STYLE_NEW_USER_READ_TASK";
        bean.readTaskList = readTaskList;
        bean.mDataPosition = position;
        return bean;
    }
}
