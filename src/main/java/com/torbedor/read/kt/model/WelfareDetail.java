package com.torbedor.read.kt.model;

/**
 * The welfare page: sign-in, task blocks and read tasks.
 */
public class WelfareDetail implements java.io.Serializable {
    public SignInfo sign_info;
    public java.util.ArrayList<WelfareCell> task_info;
    public com.torbedor.read.kt.opt.readtime.ReadTaskList read_task_info;

    public SignInfo getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfo sign_info) {
        this.sign_info = sign_info;
    }

    public java.util.ArrayList<WelfareCell> getTask_info() {
        return task_info;
    }

    public void setTask_info(java.util.ArrayList<WelfareCell> task_info) {
        this.task_info = task_info;
    }

    public com.torbedor.read.kt.opt.readtime.ReadTaskList getRead_task_info() {
        return read_task_info;
    }

    public void setRead_task_info(com.torbedor.read.kt.opt.readtime.ReadTaskList read_task_info) {
        this.read_task_info = read_task_info;
    }
}
