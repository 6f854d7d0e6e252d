package app.chapter.download;

/**
 * 任务信息
 */
public class TaskInfo {

    /**
     * Plain data holder passed to ResultCallback. Fields are public and not validated.
     */
    public int bookId;

    /** The key of the download record (ChapterDownloadManager2.downloadingChapters). */
    public String errorMessage;

    public int state;

    public String url;

    public String filePath;

    public int progress;

    public int retryCount;

    public int errorCode;

    public int chapterIndex;


}
