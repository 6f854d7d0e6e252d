package com.torbedor.read.kt.model;

/**
 * A book state to filter a category by (status "-1" all).
 */
public class FilterStatu implements java.io.Serializable {
    public String name;
    public String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
