package com.torbedor.read.kt.model;

/**
 * An author of a book: {id, name}.
 */
public class Author implements java.io.Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
