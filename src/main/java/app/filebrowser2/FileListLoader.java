/*
 * Lists book files under a directory as a background task and reports progress through the
 * handler. It sends 809 first, with arg1 set in recursive mode, then 807 with the current path.
 * Last it sends 802 with the sorted items, the sort type in arg1 and the loading count in arg2.
 * Flat mode lists one directory and watches it with a FileWatcher that posts 803 or 804 for
 * subdirectory events. Recursive mode walks every subdirectory and keeps only items whose
 * isLoading is true. Once cancelled is set, no further items are added.
 */
package app.filebrowser2;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.book.FileItem;
import app.filebrowser.BookActionListener;
import app.filebrowser.BookFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

/**
 * 列出文件夹下的书籍，按照指定的类型分类，文件存在检测
 */
public class FileListLoader extends BookTask {

    public String path = "";
    public Matcher matcher;
    /**
     * Counts listed items whose isLoading is true. It is reset for each listing and sent as arg2
     * of 802.
     */
    public int count;
    public FileWatcher observer;
    public boolean recursive;
    public String[] extensions;
    public BookActionListener listener;

    public FileListLoader(String filePath, Handler handler, String[] extensions, boolean recursive) {
        super(handler);
        this.path = filePath;
        this.recursive = recursive;
        this.extensions = extensions;
        // The sort type is read once, at construction, from the fileSortType preference, with a
        // default of 1.
        this.setSortType(SPHelper.getInstance().getInt("fileSortType", 1));
    }

    private ArrayList<FileItem> listFiles() {
        try {
            count = 0;
            //在指定目路径查找,路径不存时，跳转到根目录
            File file = new File(path);
            // Falls back to '/' once. If '/' is also missing or not a directory, the listing
            // returns null and 802 carries null.
            if (!file.exists() || !file.isDirectory()) {
                if (!path.equals("/")) {
                    path = "/";
                    file = new File(path);
                } else {
                    return null;
                }
            }
            // The previous watcher is stopped before a new one starts, so this loader keeps at
            // most one FileWatcher active.
            stopWatching();
            observer = new FileWatcher(path, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE
                    | FileObserver.DELETE | FileObserver.MOVE_SELF);
            observer.startWatching();
            final ArrayList<FileItem> items = new ArrayList<>();
            // listFiles is called only for the filter's side effects. accept builds items and
            // updates count, and the returned array is discarded. Entries that cannot be read are
            // skipped.
            file.listFiles(new BookFileFilter(extensions, true) {
                @Override
                public boolean accept(File dir, String name) {
                    if (cancelled) return false;
                    boolean found = super.accept(dir, name);
                    if (found) {
                        if (cancelled) return false;
                        if (!currentFile.canRead()) return false;
                        FileItem item = new FileItem(currentFile);
                        if (item.isLoading()) {
                            count++;
                        }
                        items.add(item);
                        if (listener != null) {
                            listener.onItemStatusChanged(item, count);
                        }
                    }
                    return found;
                }
            });
            return items;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 发送当前目录路径
     */
    private void sendPathMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 807;
        msg.obj = path;
        handler.sendMessage(msg);
    }

    public final void stopWatching() {
        if (observer != null) {
            observer.stopWatching();
        }
    }


    @Override
    public void run() {
        count = 0;
        if (cancelled) return;
        Message msg = handler.obtainMessage();
        msg.what = 809;
        msg.arg1 = recursive ? 1 : 0;
        msg.obj = APP.getString(R.string.file_come_frist);
        handler.sendMessage(msg);

        // One trailing slash is removed before 807 is sent, so "/a/b/" becomes "/a/b".
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        sendPathMessage();
        ArrayList<FileItem> items = new ArrayList<FileItem>();
        if (recursive) {
            listFilesRecursive(new File(path), items);
        } else {
            // listFiles may change path to '/' and may return null. Recursive mode never changes
            // path and starts no watcher.
            items = this.listFiles();
        }
        if (items != null && !items.isEmpty() && sortComparator != null) {
            Collections.sort(items, sortComparator);
        }
        // Any 809 still in the queue is removed before 802 is sent.
        handler.removeMessages(809);
        msg = handler.obtainMessage();
        msg.what = 802;
        msg.obj = items;
        msg.arg1 = sortType;
        msg.arg2 = count;
        handler.sendMessage(msg);
    }

    public void setListener(BookActionListener listener) {
        this.listener = listener;
    }

    private void listFilesRecursive(File directory, final ArrayList<FileItem> items) {
        if (cancelled) return;
        // Unlike flat mode, an accepted file is added only when isLoading is true, and each added
        // item is marked as not initialized. A rejected entry that is a directory is walked inside
        // accept, depth first.
        directory.listFiles(new BookFileFilter(extensions, false) {
            @Override
            public boolean accept(File dir, String name) {
                if (cancelled) return false;
                boolean found = super.accept(dir, name);
                if (found) {
                    FileItem item = new FileItem(currentFile);
                    if (item.isLoading()) {
                        if (cancelled) return false;
                        count++;
                        item.initialized = false;
                        items.add(item);
                        if (listener != null) {
                            listener.onItemStatusChanged(item, count);
                        }
                    }
                } else if (currentFile.isDirectory()) {
                    listFilesRecursive(currentFile, items);
                }
                return found;
            }

        });
    }


    //监听文件变化
    public class FileWatcher extends FileObserver {

        public String path;

        public FileWatcher(String path) {
            super(path);
            this.path = path;
        }

        public FileWatcher(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        /**
         * Runs on the FileObserver's own thread, so results are passed through handler.
         * MOVED_FROM, MOVED_TO and MOVE_SELF are in the mask but reach the default case and are
         * ignored.
         */
        @Override
        public void onEvent(int event, String name) {
            Message msg = new Message();
            // 高位等于 0x40000000（IN_ISDIR）时才处理，即只处理子目录的事件
            if (name != null && (event & 0xf0000000) == 0x40000000) {
                msg.obj = name;
                switch (event & 0x0fffffff) {
                    case FileObserver.CREATE: {
                        msg.what = 803;
                        handler.sendMessage(msg);
                        break;
                    }
                    case FileObserver.DELETE: {
                        msg.what = 804;
                        handler.sendMessage(msg);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

}
