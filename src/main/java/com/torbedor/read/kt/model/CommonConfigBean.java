package com.torbedor.read.kt.model;

/**
 * The common config; carries the red-dot config.
 */
public class CommonConfigBean implements java.io.Serializable {
    public DotConfigBean red_dot;

    public DotConfigBean getRed_dot() {
        return red_dot;
    }

    public void setRed_dot(DotConfigBean red_dot) {
        this.red_dot = red_dot;
    }
}
