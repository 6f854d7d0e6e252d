package com.torbedor.iReader.nativeBookStore.model;

/**
 * The sign-in state of the welfare page.
 */
public class SignBean implements java.io.Serializable {
}
