package app.download2;

import cartoon.DownloadQueue.DownloadTask;

public interface DownloadListener2 {
    /**
     * These are the eventType values that ResourceDownloader passes to onEvent.
     */
    int SUCCEEDED = 1;
    int FAILED = 2;
    int CANCELED = 3;

    /**
     * 当下载时发生某些事件时，将调用此方法.
     * @param eventType 事件的类型
     * @param downloadTask 下载的任务
     */
    void onEvent(int eventType, DownloadTask downloadTask);
}
