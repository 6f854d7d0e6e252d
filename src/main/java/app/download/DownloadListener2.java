/*
 * Callback receiving a download entry and an event code.
 */
package app.download;

/**
 * 下载接口
 */
public interface DownloadListener2 {

    int EVENT_ADDED = 1;
    int EVENT_PAUSED = 3;
    int EVENT_STARTED = 4;
    int EVENT_FINISHED = 5;

    void onEvent(DownloadInfo2 info, int type);

}
