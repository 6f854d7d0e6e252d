package com.torbedor.iReader.Platform.Share;

/** Told which channel was picked in the share chooser. */
public interface IUIListener extends UIListenerShare {
    void onShare(ShareEnum type);

    @Override
    default void onUIShare(ShareEnum shareEnum) {
        onShare(shareEnum);
    }
}
