package com.torbedor.read.kt.model;

/**
 * A tag of a book.
 */
public class Tag implements java.io.Serializable {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
