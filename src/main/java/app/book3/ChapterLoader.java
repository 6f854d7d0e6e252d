/*
 * Loads a book whose chapters may be absent from the main file and instead sit as separate chapter
 * files under a path built from book id and chapter index. initBook copies the book's metadata
 * into the book item and inserts cover pages chosen by language while the book is not yet loaded.
 * Before opening the saved reading position, it merges that chapter's file into the layout when
 * the layout lacks the chapter but the file is on disk. onStateChanged passes the current chapter
 * to cacheChapters, which splits the following chapters between the prefetch manager and serial
 * download tasks.
 */
package app.book3;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

import app.reader.ReadTracker;
import app.update.ChapterList;
import app.chapter.download.ChapterDownloadManager;
import app.chapter.download.ChapterPrefetchManager;
import app.stats.EventLogger;
import app.crypto.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class ChapterLoader extends ReadBookBase {

	/**
	 * Created lazily by getChapters for online books only; while it is null, getBookType reports
	 * 0.
	 */
	public ChapterList onlineSource;

	public ChapterLoader(String fileName) {
		super(fileName);
	}

	// 检测一章是否需要下载：
	// 1. 文件里面有没有这一章内容
	// 2. 有没有下载好的这一章文件
	// 两个地方都没有才需要下载
	public static boolean needsDownload(String zbkFileName, int position) {
		// A missing book file counts as needing a download; otherwise the chapter is present when
		// either the book file holds it or its separate chapter file exists.
		if(!new File(zbkFileName).exists()) {
			// 文件不存在
			return true;
		}
		// If bp is null, isChapterDownloaded returns false, so only the in-file check can report
		// the chapter as present.
		Book_Property bp = LayoutCore.getFileBookProperty(zbkFileName);
		boolean fileContains = core.hasChap(zbkFileName, position);
		if(fileContains) return false;
		boolean downloaded = isChapterDownloaded(bp, position);
		return !downloaded;
	}

	/**
	 * Asks the layout core, so the answer covers chapters merged in with appendChap, not just the
	 * raw file.
	 */
	private boolean isChapterMissing(int pos) {
		return layoutCore.isMissingChap(pos);
	}

	@Override
	public int getBookType() {
		if(onlineSource != null) {
			return onlineSource.bookType;
		}
		return 0;
	}

	@Override
	public boolean isHorizontalLayout() {
		if(bookItem == null) return false;
		return bookItem.mType == 10;
	}

	@Override
	public boolean initBook() {

		if(layoutCore == null) {
			return false;
		}

		// The property fields are copied into bookItem and saved through DBAdapter; mNewChapCount
		// is zeroed only after the updateBook call.
		bookProperty = layoutCore.getBookProperty();

		if (bookProperty != null) {
			bookItem.mAuthor = bookProperty.getBookAuthor();
			bookItem.mName = bookProperty.getBookName();
			bookItem.mBookID = bookProperty.getBookId();
			bookItem.mType = bookProperty.getBookType();
			bookItem.mBookFromType = 0;
			DBAdapter.getInstance().updateBook(bookItem);
			bookItem.mNewChapCount = 0;
		}

		applyReadConfig();

		if (!bookLoaded) {
			// Any language code other than zh-cn or zh-tw, null included, gets the English pair of
			// cover pages in the same two slots.
			if(!"zh-cn".equals(LocaleHelper.getLanguageCode()) && !"zh-tw".equals(LocaleHelper.getLanguageCode())) {
				layoutCore.insertCover(1, PATH.coverDir() + "cover_en.xhtml");
				layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical_en.xhtml");
			} else {
				layoutCore.insertCover(1, PATH.coverDir() + "cover.xhtml");
				layoutCore.insertCover(2, PATH.coverDir() + "cover_vertical.xhtml");
			}
		}

		onBookOpened();
	
		loadHighlights();
		// Works on a local copy, so appending summary text does not change the readPosition field.
		String readPos = readPosition;
		// EBK3的位置串后面补上阅读摘要的前64个字符
		if (readPos != null && (readPos.startsWith("|EBK3_byte_") || readPos.startsWith("/EBK3_c_"))) {
			String sumary = bookItem.mReadSumary;
			if (sumary != null) {
				int len = sumary.length();
				// Only the first 64 characters are used: a 100-character summary is cut to 64,
				// while a 20-character one is appended whole.
				String utf8 = sumary.substring(0, len > 64 ? 64 : len);
				readPos += "_text_" + utf8;
			}
		}

		// An empty position skips the chapter merge but is still passed to openPosition.
		if (readPos != null && !"".equals(readPos)) {
			int pos = core.getPositionChapIndex(readPos);
			// Merges only when the layout lacks the chapter and its downloaded file exists, so the
			// position can open into real content.
			if (isChapterMissing(pos) && isChapterDownloaded(bookProperty, pos)) {
				String path = PATH.chap2Path(bookItem.mBookID, pos);
				layoutCore.appendChap(path, 10, null);
				ZLError err = new ZLError();
				boolean mergeSuccessed = layoutCore.appendChap(path, 10, err);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("b", "" + bookItem.mBookID);
				// The logged chapter number is 1-based: pos 4 is reported as "5".
				params.put("c", "" + (pos + 1));
				params.put("m", "BookEbk3_openPosition");
				if(!mergeSuccessed) {
					params.put("co", "" + err.code);
					// After a reported failure the layout is checked again; if the chapter is no
					// longer missing this is logged as a success with the error code, and only a
					// chapter that is still missing is logged as an error and recorded with
					// ReadTracker.
					if (!layoutCore.isMissingChap(pos)) {
						EventLogger.logInfo("Read", "merge_chapter_file_success", params, "" + err.code);
					} else {
						EventLogger.logError("Read", "merge_chapter_file_failure", params, "" + err.code);
						ReadTracker.Companion.recordChapterMissing("" + bookItem.mBookID, "" + pos, path);
					}
				} else {
					EventLogger.logInfo("Read", "merge_chapter_file_success", params);
				}
			}
		}

		// A previously loaded book with no saved position opens at a position built by
		// core.createPosition.
		if(bookLoaded && readPos == null) {
			readPos = core.createPosition(100000, 0, true);
		}
		return layoutCore.openPosition(readPos, highlightLoaded);
	}

	/**
	 * Example: current 3 with mEbk3CacheChapLen 5 gives from 4 and to 9 (exclusive), so chapters 4
	 * to 8 are considered; with preloadSize 2, chapters 4 and 5 go to the prefetcher and 6 to 8 go
	 * to serial tasks.
	 */
	public void cacheChapters(int current) {
		if (bookProperty == null) {
			return;
		}
		if (APP.isCacheDisabled()) return;

		LOG.I("LOG", "try cache:" + current);
		
		int from = current + 1;
		int size = ConfigMgr.getInstance().getReadConfig().mEbk3CacheChapLen;
		int to = current + 1 + size;
		// Pending tasks for this book are dropped before new ones are submitted, so only the
		// window after the newest current chapter stays queued.
		ChapterDownloadManager.getInstance().cancelTasksForBook(bookProperty.getBookId(), 1);

		// 串行章节下载
		ArrayList<Integer> serialChap = new ArrayList<Integer>();

		int preloadSize = ChapterPrefetchManager.getInstance().preloadMode;
		// A preload mode below 1 still gives the prefetcher one chapter.
		if(preloadSize < 1) {
			preloadSize = 1;
		}
		ChapterPrefetchManager.getInstance().updateEnabled(bookProperty.getBookId());
		// 前preloadSize章交给预加载
		int chap = 0;
		for(chap = from; chap < preloadSize + from && chap < to; ++chap) {
			// Breaking leaves chap where it stopped, so the remaining chapters of the window fall
			// through to the serial loop; if prefetch is disabled from the start, all of them go
			// serial.
			if(!ChapterPrefetchManager.getInstance().isEnabled()) break;
			// Only chapters that the layout lacks and that have no chapter file on disk are
			// queued.
			if(isChapterPendingDownload(chap)) {
				ChapterPrefetchManager.getInstance().preloadChapter(bookProperty.getBookId(), chap);
			}
		}
		// 其他统一串行
		for(; chap < to; ++chap) {
			if(isChapterPendingDownload(chap)) {
				serialChap.add(chap);
			}
		}
		
		for (int i = 0; i < serialChap.size(); i++) { // 发布缓存在线章节任务
			int index = serialChap.get(i);
			LOG.I("serialChap", "剩余直接执行的章节是 "+index);
			ChapterDownloadManager.getInstance().submitTask(bookProperty.getBookId(), index, 1);
		}
	}

	/**
	 * Checks only for the separate chapter file, not whether the layout already holds the chapter.
	 */
	public boolean isChapterCached(int chapterIndex) {
		return isChapterDownloaded(bookProperty, chapterIndex);
	}

	@Override
	public int openBook() {
		int result = super.openBook();
		// A cover is filled in only when none is set and a jpg named after the book file exists.
		if(bookItem.mCoverPath == null) {
			String p = PATH.coverJpgOfName(bookItem.mFile);
			if(new File(p).exists()) {
				bookItem.mCoverPath = p;
			}
		}
		return result;
	}

	@Override
	public ArrayList<ChapterItem> getChapters(boolean forceRefresh) {
		// 网络章节
		if(bookProperty != null && bookProperty.isOnline()) {
			if(onlineSource == null) {
				onlineSource = new ChapterList(bookItem.mBookID);
				return onlineSource.getChapters();
			} else {
				return onlineSource.loadChapters(forceRefresh);
			}
		} else {
			return super.getChapters(forceRefresh);
		}
	}

	public boolean isChapterPendingDownload(int chapIndex) {
		return isChapterMissing(chapIndex) && !isChapterDownloaded(bookProperty, chapIndex);
	}

	public static boolean isChapterDownloaded(Book_Property bp, int chapIndex) {
		if(bp == null) return false;
		// The file path depends only on the book id and chapter index, so any loader for the same
		// book finds the same file.
		String path = PATH.chap2Path(bp.getBookId(), chapIndex);
		return new File(path).exists();
	}

	/**
	 * Gives the same result as needsDownload, except that the caller supplies the book property
	 * instead of having it read from the file.
	 */
	public static boolean needsRepair(Book_Property bp, String zbkFileName, int position) {
		if(!new File(zbkFileName).exists()) {
			// 文件不存在
			return true;
		}
		boolean fileContains = core.hasChap(zbkFileName, position);
		boolean downloaded = isChapterDownloaded(bp, position);
		if(fileContains) return false;
		return !downloaded;
	}

	@Override
	public void onStateChanged(int state) {
		// The state value is used directly as the current chapter index for caching.
		cacheChapters(state);
	}

	@Override
	public int getBookFormat() {
		return 10;
	}
}
