/*
 * Scans one directory on the thread that runs it, turning each readable file the BookFileFilter
 * accepts into a FileItem and reporting it to ScanListener as it is found. After listing, run
 * sorts the results by the stored fileSortType in reversed order. It adds section headers when
 * sorting by title and sets pinned on items whose path matches a database book with mAddToShelf
 * other than 1. onScanFinished comes last from the finally block, even when scanning returned null
 * or sorting threw. Setting cancelled makes the filter reject every later entry.
 */
package app.storage;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.read.Book.BookItem;

import app.book.FileItem;

import app.filebrowser.BookFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileScanner implements Runnable {
	public interface ScanListener {
		public void onScanStarted(boolean scanFirst);

		public void onFileFound(FileItem item, int count);

		public void onScanFinished(ArrayList<FileItem> list, boolean finished);

	}

	public static final long SIZE_THRESHOLD = 10 * 1024;// 10K

	public String[] extensions;
	public String path;
	public int bookCount;
	public ScanListener listener;
	public boolean cancelled = false;

	public FileScanner(String path, String[] extensions, ScanListener listener) {
		this.path = path;
		this.extensions = extensions;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		// Only a single trailing slash is removed, so "books//" still ends with one.
		if (this.path.endsWith("/")) {
			this.path = this.path.substring(0, this.path.length() - 1);
		}

		ArrayList<FileItem> list = scanFiles();

        try {
            // Defaults to 1, the title order. An unknown value gives a null comparator, and the
            // list is then returned unsorted and unpinned.
            int rank = SPHelper.getInstance().getInt("fileSortType", 1);
            Comparator<FileItem> comparator = FileComparators.createComparator(rank, true);

            if (list != null && !list.isEmpty() && comparator != null) {
                Collections.sort(list, comparator);
                // 如果排序规则按照文本来进行分组
                if (rank == 1) {
                    // 插入头部信息
                    LocalFileManager.getInstance().insertSectionHeaders(list);
                }

                // 设置已添加到书架的标记
                ArrayList<BookItem> bookList = DBAdapter.queryALLBook();
                if (bookList != null && bookList.size() != 0) {
					// Outer loop over database books, inner loop over scanned files. The inner
					// break stops at the first file matching a book, so the work is at most books
					// times files comparisons.
					for (BookItem item : bookList) {
						if(TextUtils.isEmpty(item.mFile)) {
							continue;
						}
						for (FileItem fileItem : list) {
							if (TextUtils.isEmpty(fileItem.getAbsolutePath())) {
								continue;
							}
							// A match counts only when mAddToShelf is not 1. Items are only ever
							// set pinned here, never cleared.
							if (item.mAddToShelf != 1 && fileItem.getAbsolutePath().equals(item.mFile)) {
								fileItem.pinned = true;
								break;
							}
						}
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (listener != null) {
                listener.onScanFinished(list, true);
            }
        }
	}

	private ArrayList<FileItem> scanFiles() {
		ArrayList<FileItem> books = null;
		try {
			// Reset so each scan counts from zero. The count passed to onFileFound grows only for
			// items whose isLoading() is true.
			bookCount = 0;

			File rootDir = new File(path);
			// Returns null only for "/" when it is not an existing directory. Any other missing
			// path returns the empty list, because the filter is never called.
			if (!(rootDir.exists() && rootDir.isDirectory()) && path.equals("/")) {
				return null;
			}
			books = new ArrayList<FileItem>();

			final ArrayList<FileItem> resultBooks = books;

			// The return value of listFiles is ignored. Results are gathered as a side effect of
			// accept, which adds each accepted entry to resultBooks and notifies the listener
			// while the listing runs.
			rootDir.listFiles(new BookFileFilter(extensions, true) {
				@Override
				public boolean accept(File file, String name) {

					if (cancelled) {
						return false;
					}

					boolean result = super.accept(file, name);

					if (result) {
						// Checked again after the superclass decides, so a cancel that arrives
						// during that call still rejects the entry.
						if (cancelled) {
							return false;
						}

						// Unreadable entries are rejected even when the filter accepted them, so
						// they are neither listed nor counted.
						if (!currentFile.canRead()) {
							return false;
						}

						FileItem book = new FileItem(currentFile);
						resultBooks.add(book);

						if (book.isLoading()) {
							bookCount++;
						}
						if (null != listener) {
                            listener.onFileFound(book, bookCount);
						}
					}

					return result;
				}
			});
			return books;

		} catch (NullPointerException ex) {
			// Either caught failure discards the partial list, and scanFiles returns null.
			ex.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		return null;
	}
}
