package com.torbedor.read.kt.model;

/**
 * An event with no data, posted to its subscribers.
 */
public class EventHomePageHideRetainFloat {
}
