/*
 * Downloads one chapter file for prefetching and hands control back to the prefetch manager when
 * it ends. initCache must run first: it sets up the inherited download with the pack URL and
 * target file, records the book and chapter, and deletes any old file at the target. On success it
 * posts status 111 with the save path, removes itself and starts the next pending prefetch.
 */
package app.chapter.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import app.config.InternalBookLoader;
import app.download3.DownloadTask2;

public class ChapterCacheTask extends DownloadTask2 {

	public static final long serialVersionUID = 8462839985167882650L;

	public int bookId;

	public int chapterIndex;

	public void initCache(int bookId, int chapterIndex, String packUrl, String chapFile) {
		super.init(packUrl, chapFile, 0, true);

		LOG.E("bookdetail", "ChapCacheDownload init " + bookId + " " + chapterIndex);

		this.bookId = bookId;
		this.chapterIndex = chapterIndex;

		FILE.delete(chapFile);
	}

	@Override
	public void setFileName(String fn) {
		fn = InternalBookLoader.getInstance().addInternalSrcParam(fn, bookId);
		super.setFileName(fn);
	}

	public int getBookId() {
		return bookId;
	}

	public int getChapterIndex() {
		return chapterIndex;
	}

	@Override
	public void complete() {
		super.complete();

		APP.notifyStatus(111, info.savePath);

		ChapterPrefetchManager.getInstance().removeTask(info.savePath);
		ChapterPrefetchManager.getInstance().startNextPending2();
	}

	@Override
	public void markFailed() {
		super.markFailed();

		// On failure the task removes itself and clears the pending queue, so the prefetch chain
		// stops here, while complete continues it.
		ChapterPrefetchManager.getInstance().removeTask(info.savePath);
		ChapterPrefetchManager.getInstance().clearPending();
	}
}
