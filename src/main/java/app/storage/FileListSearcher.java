/*
 * Lets the letter index jump within a FileListAdapter's list. findIndex looks for the first idle
 * row whose tag matches the letter, ignoring case, and returns its position. It returns -1 when no
 * adapter is set, the list is empty or nothing matches.
 */
package app.storage;

import android.content.Context;

import app.book.FileItem;

import app.localsearch.LetterAdapter;

import java.util.ArrayList;

public class FileListSearcher extends LetterAdapter {
    public FileListAdapter adapter;

    public FileListSearcher(Context context) {
        super(context);
    }

    /**
     * 在data中，匹配索引
     */
    @Override
    public int findIndex(String str) {
        if (adapter == null) {
            return -1;
        }
        if (adapter.getCount() <= 0) {
            return -1;
        }
        ArrayList<FileItem> items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            FileItem item = items.get(i);
            if (item.isIdle() && item.tag.equalsIgnoreCase(str)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 设置adapter，所有操作基于该adaper
     */
    public void setAdapter(FileListAdapter adapter) {
        this.adapter = adapter;
    }

}
