package com.torbedor.iReader.nativeBookStore.model;

/**
 * Answer of /common/initial_books: the starter books and the tags to choose from.
 */
public class TelneFenBody {
    public java.util.List<String> tags;
    public java.util.List<com.torbedor.read.kt.model.Book> books;
}
