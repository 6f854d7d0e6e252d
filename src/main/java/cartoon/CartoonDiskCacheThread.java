/*
 * A single worker thread that keeps the cartoon disk cache directory at 2000 files at most. Any
 * task added to the priority queue wakes run, which trims the oldest files. A task with quitFlag
 * set, queued by quit, ends the loop. Failures while trimming are swallowed, so one bad pass does
 * not stop the thread.
 */
package cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class CartoonDiskCacheThread extends Thread {
    public final PriorityBlockingQueue<CacheTask> taskQueue = new PriorityBlockingQueue();
    public boolean stopped;

    public CartoonDiskCacheThread() {
        super("---Cartoon DiskCache Thread---");
    }

    /**
     * Keeps only the 2000 most recently modified files: with 2500 files the list is sorted newest
     * first and entries 2000 through 2499, the 500 oldest, are deleted.
     */
    private void trimFiles() {
        try {
            File cacheDir = new File(PATH.cartoonCacheDir());
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                return;
            }

            File[] files = cacheDir.listFiles();
            // listFiles returns null on an I/O error, which is treated like an empty directory.
            if (files == null) return;

            int maxCount = 2000;
            if (files.length <= maxCount) return;

            // Arrays.asList wraps the array, so sorting the list also reorders files in place.
            List<File> list = Arrays.asList(files);
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long m1 = f1.lastModified(), m2 = f2.lastModified();
                    // Returns -1 when f1 is newer, so the newest files come first.
                    return m1 == m2 ? 0 : (m1 > m2 ? -1 : 1);
                }
            });

            int len = list.size();
            for (int i = maxCount; i < len; i++) {
                FILE.deleteFileSafe(list.get(i));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take blocks until a task arrives, so the thread idles at no cost when nothing is
                // queued.
                CacheTask task = taskQueue.take();
                if (task == null) {
                    continue;
                }
                if (task.quitFlag) {
                    return;
                }
                trimFiles();
            } catch (InterruptedException e) {
                // An interrupt ends the thread only after quit has set stopped; otherwise the loop
                // keeps waiting.
                if (stopped) return;
            }
        }
    }

    public void addTask(CacheTask task) {
        taskQueue.add(task);
    }

    /**
     * stopped is set before the quit task is queued, so an interrupt that arrives afterwards also
     * ends run.
     */
    public void quit() {
        stopped = true;
        CacheTask quitTask = new CacheTask();
        quitTask.quitFlag = true;
        addTask(quitTask);
    }

    public static class CacheTask implements Comparable<CacheTask> {
        public long enqueueTime = System.currentTimeMillis();
        public boolean quitFlag;

        @Override
        public int compareTo(CacheTask other) {
            return other.enqueueTime > enqueueTime ? 1 : 0;
        }
    }
}
