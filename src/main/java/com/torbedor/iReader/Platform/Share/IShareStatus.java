package com.torbedor.iReader.Platform.Share;

/** Told how a share went; the flags are the ones ShareStatus handles. */
public interface IShareStatus {
    void onShareStatus(MessageReq req, int flag, String msg);
}
