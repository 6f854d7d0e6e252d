package com.torbedor.iReader.nativeBookStore.model;

/**
 * The pop-up advert of the store home page.
 */
public class StorePopADBean extends StoreImageBean {
}
