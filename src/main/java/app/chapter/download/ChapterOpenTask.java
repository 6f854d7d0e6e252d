/*
 * Downloads one chapter file and, once the whole book file is present, merges the chapter into it
 * and asks the app to open the book at that chapter. initTask must run first; start then also
 * fetches the book into bookPath through a ".tmp" file when it is missing. complete waits up to
 * ten seconds on the inherited lock for that book file before calling appendAndOpen. onEnd inserts
 * a shelf record for a book not yet in the database, and reset cancels and cleans up the book
 * download.
 */
package app.chapter.download;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import app.bus.ReportHelper;
import app.config.InternalBookLoader;
import app.download3.DownloadTask2;
import app.reader.ReadTracker;
import app.stats.EventLogger;
import app.util3.StringUtils;
import net.jalvovia.ApiHttpClient;

import java.util.HashMap;

public class ChapterOpenTask extends DownloadTask2 {

	public static final long serialVersionUID = -7244924871683104402L;

	public final static int STATE_IDLE2 = 0;

	public final static int STATE_OPEN = 5;

	public int bookId;

	public int chapterIndex;

	public String bookPath;

	/**
	 * Cleared by cancelOpen; complete still removes the task and starts the next one, but skips
	 * merging and opening.
	 */
	public boolean openAfterDownload;
	/**
	 * Chooses the path at the end of appendAndOpen: true sends message 122 through
	 * sendOpenMessage, false sets book status 2 and posts a ready event.
	 */
	public boolean toastSuppressed = false;

	public ApiHttpClient downLoader;

	public void setToastSuppressed(boolean suppressed) {
		this.toastSuppressed = suppressed;
	}

	public void initTask(int bookId, int chapterIndex, String packUrl, String bookFile,
			String chapFile) {
		init(URL.appendAllParams(packUrl), chapFile, STATE_IDLE2, true);
		this.bookId = bookId;
		this.chapterIndex = chapterIndex;
		this.bookPath = bookFile;
		openAfterDownload = true;

		// Deleting any old chapFile keeps a leftover from an earlier attempt from being merged.
		FILE.delete(chapFile);
	}

	public void cancelOpen() {
		openAfterDownload = false;
	}

	@Override
	public void setFileName(String fn) {
		fn = InternalBookLoader.getInstance().addInternalSrcParam(fn, bookId);
		super.setFileName(fn);
	}

	@Override
	public void start() {
		super.start();

		// Events use the 1-based chapter number, so index 0 is reported as 1.
		ReadModelFunKt.traceReadEvent("request_chapter_file_start",
				bookId + "", (chapterIndex + 1) + "");

		// The book itself is fetched only when a path is given and the file is absent; resumable
		// then makes markFailed and reset report an open-book error.
		if (StringUtils.isNotNullText(bookPath) && !FILE.isExist(bookPath)) {
			resumable = true;
			downloadFile();
		}
	}

	private void downloadFile() {
		String url = URL.appendAllParams(URL.DOWNLOAD_REDIRECT_URL + bookId);
		// Writing to the .tmp name keeps bookPath absent until the rename, so the existence checks
		// in complete only see a finished file.
		final String tmpFileName = bookPath + ".tmp";

		final HashMap<String, String> event_data = new HashMap<>();
		event_data.put("u", url);
		event_data.put("f", bookPath + "");
		event_data.put("b", bookId + "");

		downLoader = new ApiHttpClient();

		downLoader.setUserData(String.valueOf(chapterIndex));
		downLoader.setListener((task, errorCode, statusCode) -> {
			switch (errorCode) {
				// download finished: move the temp file into place
				case 7:
					// A failed rename fails the task; a successful rename with an empty file only
					// logs an error and the task goes on.
					if (!FILE.rename(tmpFileName, bookPath)) {
						markFailed();

						event_data.put("msg", "rename fail");
						EventLogger.logError("network",
								"download_header_fail", event_data, "HeaderError");
					} else {
						if (FILE.getSize(bookPath) <= 0) {
							event_data.put("msg", "file size error");
							EventLogger.logError("network",
									"download_header_fail", event_data, "HeaderError");
						}
					}
					// wakeWaiters runs on both success and failure, after the rename attempt.
					wakeWaiters();
					break;
				case 0:
					markFailed();

					wakeWaiters();

					event_data.put("msg", "net error");
					EventLogger.logError("network",
							"download_header_fail", event_data, "HeaderError");
					break;
			}
		});

		downLoader.downloadFile(url, tmpFileName);
	}

	/**
	 * Drops the book download manager's tasks, resets the stored download status to 0 and sends
	 * message 122 with path, chapter and book id; a book missing from the database gets status 120
	 * instead. notShowToast is copied into the message only when extras holds Boolean true.
	 */
	private synchronized void sendOpenMessage() {
		BookDownloadManager.getInstance().removeTask(bookPath);
		BookDownloadManager.getInstance().clearTasks();
		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		if (book == null) {
			APP.notifyStatus(120, bookPath);
			return;
		}
		book.mDownStatus = 0;
		DBAdapter.getInstance().updateBook(book);

		boolean shouldSuppressToast = false;
		Object suppress = extras.get("notShowToast");
		if (suppress instanceof Boolean && (Boolean) suppress) {
			shouldSuppressToast = true;
		}

		Message msg = new Message();
		msg.what = 122;
		msg.obj = bookPath;
		msg.arg1 = chapterIndex;
		msg.arg2 = bookId;

		if (shouldSuppressToast) {
			Bundle data = new Bundle();
			data.putBoolean("notShowToast", true);
			msg.setData(data);
		}

		APP.sendMessage(msg);
	}

	@Override
	public void complete() {
		ReadModelFunKt.traceReadEvent("request_chapter_file_ok",
				bookId + "", (chapterIndex + 1) + "");
		// The next waiting chapter task starts before the open checks, so later tasks run even
		// when opening is cancelled or the book is missing.
		ChapterDownloadManager.getInstance().removeTask(info.savePath);
		ChapterDownloadManager.getInstance().startNextWaitingTask();

		if (!openAfterDownload)
			return;

		// Without a book path the chapter is only announced with status 111.
		if (bookPath == null || bookPath.length() <= 0) {
			APP.notifyStatus(111, info.savePath);
		} else {
			if (FILE.isExist(bookPath)) {
				appendAndOpen();
			} else {
				// wait up to 10 s for the book file download to finish
				synchronized (lock) {
					try {
						lock.wait(10 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// If the book file still does not exist after the wait, nothing is opened.
					if (FILE.isExist(bookPath)) {
						appendAndOpen();
					}
				}
			}
		}
	}

	private void appendAndOpen() {
		// A book file that is not ready only hides the progress dialog.
		if (!APP.isBookFileReady(bookPath)) {
			APP.hideProgressDialog();
			return;
		}

		String ext = FILE.getExt(bookPath);
		ZLError error = new ZLError();
		boolean success = false;
		// EPUB books use the epub append; other formats use appendChapFile, the only call here
		// that fills error.
		if ("epub".equalsIgnoreCase(ext)) {
			success = core.appendEpubFile(bookPath, info.savePath);
		} else {
			success = core.appendChapFile(bookPath, info.savePath, bookId, error);
		}

		HashMap<String, String> params = new HashMap<>();
		params.put("b", bookId + "");
		params.put("c", (chapterIndex + 1) + "");
		params.put("m", "ChapDownload_appendAndOpen");

		if (!success) {
			params.put("co", error.code + "");
			// A failed append is still logged as a success when the book already contains the
			// chapter; only otherwise is a merge failure reported.
			if (core.hasChap(bookPath, chapterIndex)) {
				EventLogger.logInfo("Read", "merge_chapter_file_success",
						params, error.code + "");
			} else {
				EventLogger.logError("Read", "merge_chapter_file_failure",
						params, error.code + "");

				ReadTracker.INSTANCE.reportMergeFailure(String.valueOf(bookId),
						String.valueOf(chapterIndex), info.savePath);
			}
		} else {
			EventLogger.logInfo("Read", "merge_chapter_file_success",
					params);
		}

		LOG.E("bookdetail", " appendAndOpen " + bookPath + " filePathName " + info.savePath + " " + bookId);
		LOG.E("bookdetail", " appendAndOpen ret " + success + " error " + error);

		if (toastSuppressed) {
			sendOpenMessage();
		} else {
			APP.setBookStatus(bookPath, 2);

			EventOpenBookInfoReady readyEvent = new EventOpenBookInfoReady(bookPath, chapterIndex);
			readyEvent.setChapFilePath(info.savePath);
			readyEvent.setBookId(bookId);

			if (StringUtils.isNotNullText(bookPath)) {
				ReportHelper.logEventSafe(readyEvent);
			}

			// If a whole-book download is still registered for this path, it is dropped and the
			// book's stored download status reset to 0.
			if (BookDownloadManager.getInstance().hasTask(bookPath)) {
				BookDownloadManager.getInstance().removeTask(bookPath);
				BookItem bookDetail = DBAdapter.getInstance().queryBook(bookPath);
				if (bookDetail != null) {
					bookDetail.mDownStatus = 0;
					DBAdapter.getInstance().updateBook(bookDetail);
				}
			}
		}
	}

	@Override
	public void markFailed() {
		ReadModelFunKt.traceReadFailEvent("request_chapter_file_fail",
				bookId + "", (chapterIndex + 1) + "", "0", "0", info.url);
		ChapterDownloadManager.getInstance().removeTask(info.savePath);

		APP.notifyStatus(112, info.savePath);

		// Only a task that started its own book download reports the open-book error.
		if (resumable) {
			ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), chapterIndex));
		}
	}

	@Override
	public void onEnd() {
		// Only creates a record: a book already in the database is left untouched, and a new one
		// gets status 3, type 10 and the current shelf class.
		if (bookPath == null || bookPath.length() == 0)
			return;

		BookItem book = DBAdapter.getInstance().queryBook(bookPath);
		if (book != null)
			return;

		book = new BookItem();
		book.mFile = bookPath;
		book.mName = FILE.getNameNoPostfix(book.mFile);
		book.mCoverPath = PATH.coverJpgOfName(bookPath);
		book.mBookID = bookId;
		book.mType = 10;
		book.mDownUrl = info.url;
		book.mDownStatus = 3;
		book.mDownTotalSize = 0;
		book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
		book.mDownloadResType = 1;

		// Extras of the wrong type fall back to 0 for the source type and an empty language.
		if (extras != null) {
			Object fromType = extras.get("bookFromType");
			book.mBookFromType = fromType instanceof Integer ? (Integer) fromType : 0;

			Object lang = extras.get("bookLanguage");
			book.mBookLanguage = lang instanceof String ? (String) lang : "";
		}

		DBAdapter.getInstance().insertBook(book);
	}

	@Override
	public void reset() {
		super.reset();
		if (downLoader != null) {
			downLoader.cancel();
			downLoader.cleanupFile();
			downLoader = null;
		}

		if (resumable) {
			ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), chapterIndex));
		}
	}
}
