package com.torbedor.iReader.home.fragment;

/**
 * Hands the shelf fragment to listeners created outside it.
 */
public class HomeBookShelfFragmentRef {

    public final HomeBookShelfFragment outer;

    public HomeBookShelfFragmentRef(HomeBookShelfFragment outer) {
        this.outer = outer;
    }
}
