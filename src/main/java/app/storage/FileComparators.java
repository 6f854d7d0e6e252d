/*
 * Builds the comparators that order file listings: type 1 compares by pinyinTitle, type 2 by the
 * file's last-modified time, type 3 by size, and any other type yields null. Each variant first
 * separates directories from files, placing directories after files in the base order. The reverse
 * flag wraps the result in Collections.reverseOrder. FileScanner passes true, so there directories
 * come first and each key's base order flips.
 */
package app.storage;

import app.book.FileItem;

import java.util.Collections;
import java.util.Comparator;

public final class FileComparators {

    /** 根据类型返回一个具体排序器对象 */
    public static Comparator<FileItem> createComparator(int type, boolean reverse) {
        // Stays null for an unrecognised type. That skips the reverse wrapping below, and the
        // caller gets null back.
        Comparator<FileItem> mComparator = null;

        switch (type) {
            case 1:
                mComparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem file0, FileItem file1) {
                        if (file0.isDirectory() && !file1.isDirectory())
                            return 1;
                        if (file1.isDirectory() && !file0.isDirectory())
                            return -1;
                        if (file0.pinyinTitle != null && file1.pinyinTitle != null) {
                            // The arguments are swapped, so titles compare descending in the base
                            // order. After reverseOrder with reverse true, "apple" sorts before
                            // "banana".
                            return file1.pinyinTitle.compareTo(file0.pinyinTitle);
                        }
                        // An item without a title is treated as smaller than one with a title.
                        if (file0.pinyinTitle == null && file1.pinyinTitle == null)
                            return 0;
                        return file0.pinyinTitle == null ? -1 : 1;
                    }
                };
                break;

            case 2:
                mComparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem file0, FileItem file1) {
                        if (file0.isDirectory() && !file1.isDirectory())
                            return 1;
                        if (file1.isDirectory() && !file0.isDirectory())
                            return -1;
                        // The base order puts the oldest first, and reversed it puts the newest
                        // first. lastModified is queried from the file system on every read, up to
                        // four times per comparison.
                        if (file0.file.lastModified() > file1.file.lastModified()) {
                            return 1;
                        } else if (file0.file.lastModified() < file1.file.lastModified()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                }; 
                break;

            case 3:
                mComparator = new Comparator<FileItem>() {
                    @Override
                    public int compare(FileItem file0, FileItem file1) {
                        if (file0.isDirectory() && !file1.isDirectory())
                            return 1;
                        if (file1.isDirectory() && !file0.isDirectory())
                            return -1;
                        // The base order puts the smallest first. With reverse true, a 5 KB file
                        // sorts before a 2 KB file.
                        if (file0.size > file1.size) {
                            return 1;
                        } else if (file0.size < file1.size) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                };
                break;
        }

        // Reversing also flips the directory rule and the null-title rule, so null-titled items
        // end up after titled ones.
        if (mComparator != null && reverse) {
            mComparator = Collections.reverseOrder(mComparator);
        }

        return mComparator;
    }

}
