package com.torbedor.iReader.Plug.Search;

/**
 * A shelf book found by the search page's local search. mDownloadStatus: 1-3 the download
 * task's state, 4 no download running; mDownloadPercent the task's progress.
 */
public class LocalSearchBookInfo {
    public long mID;
    public int mBookId;
    public int mType;
    public String mBookName;
    public String mAuthor;
    public String mBookPath;
    public String mCoverPath;
    public int mDownloadStatus;
    public float mDownloadPercent;
}
