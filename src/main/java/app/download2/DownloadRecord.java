/*
 * Serializable holder that ties a queue download task to its parsed cartoon entry and a position;
 * the constructor only stores them.
 */
package app.download2;

import java.io.Serializable;

import cartoon.DownloadQueue.DownloadTask;
import cartoon.CartoonTask;

public class DownloadRecord implements Serializable {
    public static final long serialVersionUID = 5627825459028917809L;
    public DownloadTask task;
    public CartoonTask entry;
    public int position;

    public DownloadRecord(int pos, DownloadTask task, CartoonTask ct) {
        this.position = pos;
        this.entry = ct;
        this.task = task;
    }
}
