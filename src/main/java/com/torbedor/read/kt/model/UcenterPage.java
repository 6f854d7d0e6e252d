package com.torbedor.read.kt.model;

/**
 * Red-dot config of the user center.
 */
public class UcenterPage implements java.io.Serializable {
    public int show_dot;

    public int getShow_dot() {
        return show_dot;
    }

    public void setShow_dot(int show_dot) {
        this.show_dot = show_dot;
    }
}
