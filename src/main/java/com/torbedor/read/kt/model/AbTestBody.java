package com.torbedor.read.kt.model;

/**
 * The A/B experiments of the user.
 */
public class AbTestBody implements java.io.Serializable {
    public java.util.List<ABTestBodyItem> list;

    public java.util.List<ABTestBodyItem> getList() {
        return list;
    }

    public void setList(java.util.List<ABTestBodyItem> list) {
        this.list = list;
    }
}
