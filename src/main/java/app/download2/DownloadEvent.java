/*
 * Serializable event payload posted by DownloadManager's notify methods. Those fill url with the
 * job's bookId, type with its chapter index, and info with the job's task state.
 */
package app.download2;

import android.graphics.Bitmap;

import java.io.Serializable;


/**
 * 下载事件实体类
 */
public class DownloadEvent implements Serializable {

    public static final long serialVersionUID = -5958612985918650794L;
    public int type;
    public String url; // 绑定任务的key
    public app.download3.DownloadTask info;
    public int count;
    public String label;
    public int status;
    public Bitmap thumbnail;
    /**
     * Unlike the other constructor, this one stores the second argument in type and a count
     * instead of task info.
     */
    public DownloadEvent(String link, int progress, int count) {
        this.url = link;
        this.type = progress;
        this.count = count;
    }

    public DownloadEvent(String link, int event, app.download3.DownloadTask state) {
        this.url = link;
        this.type = event;
        this.info = state;
    }
}
