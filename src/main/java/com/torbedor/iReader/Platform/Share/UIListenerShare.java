package com.torbedor.iReader.Platform.Share;

/** Told which channel was picked in a share popup. */
public interface UIListenerShare {
    void onUIShare(ShareEnum shareEnum);
}
