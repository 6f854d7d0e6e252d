/*
 * Notified when an uploader is ready, when read statistics load, and with status codes.
 */
package app.account.auth;

/**
 * 阅读档案同步就绪监听器
 */
public interface ExpSyncListener {

    void onUploadReady(ExpSyncUploader expSynCata);

    void onRecordLoaded(ReadStats readRecordStatHolder);

    void onStatus(int getStat);

}
