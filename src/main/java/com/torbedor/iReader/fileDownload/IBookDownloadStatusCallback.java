package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

/** Told the state of a book download (the JSON DownloadReceiver receives). */
public interface IBookDownloadStatusCallback {
    void onBookDownloadStatus(JSONObject status);
}
