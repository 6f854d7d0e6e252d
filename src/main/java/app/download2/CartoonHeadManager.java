/*
 * Tracks header-file downloaders for cartoon chapters, keyed by target path, and caches the parsed
 * header of each downloaded file. addHead registers a downloader and attaches the shared listener.
 * startHead, bindHead or releaseHead then drive it. When the downloader reports an event, the
 * listener parses or reports the result through APP.sendMessage and drops the entry. parseHeader
 * is the single place headers are decoded; results are kept in parsedHeads until clearParsed or
 * clear. counts remembers the last page recorded per url so isDue can tell whether a page is close
 * enough to fetch.
 */
package app.download2;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.JNI.runtime.cartcore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.chapter.download.ChapterPrefetchManager;
import app.util3.StringUtils;
import cartoon.DownloadQueue;
import cartoon.CartoonTask;
import cartoon.CartoonUtil;

public class CartoonHeadManager {
	public static CartoonHeadManager			instance;
	/**
	 * Downloaders keyed by their target path; changes and reads are done while holding the lock on
	 * this map.
	 */
	public final ConcurrentHashMap<String, ResourceDownloader> heads		= new ConcurrentHashMap<String, ResourceDownloader>();
	/**
	 * Parse cache keyed by header file path; an entry is only added after a successful decode and
	 * parse.
	 */
	public final ConcurrentHashMap<String, CartoonTask> parsedHeads			= new ConcurrentHashMap<String, CartoonTask>();
	/**
	 * Maps a url to the pageIndex last stored by recordHead; read by isDue without a lock.
	 */
	public LinkedHashMap<String, Integer>		counts			= new LinkedHashMap<String, Integer>();

	/**
	 * Lazily creates the singleton; the second null check under the class lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static CartoonHeadManager getInstance() {
		if (instance == null) {
			synchronized (CartoonHeadManager.class) {
				if (instance == null) {
					instance = new CartoonHeadManager();
				} else {
					return instance;
				}
			}
		}
		return instance;
	}

	public void clearParsed() {
		synchronized (parsedHeads) {
			parsedHeads.clear();
		}
	}

	/**
	 * Does nothing when no downloader is registered for the path, so counts only holds pages of
	 * known heads.
	 */
	public void recordHead(String path) {
		synchronized (heads) {
			ResourceDownloader downloader = heads.get(path);

			if (downloader != null) {
				counts.put(downloader.info.url, downloader.info.pageIndex);
			}
		}
	}

	/**
	 * The first downloader for a target path wins; a later one for the same path is ignored and
	 * never gets the listener.
	 */
	public void addHead(ResourceDownloader downloader) {
		String target = downloader.getTargetPath();
		synchronized (heads) {
			boolean contain = heads.containsKey(target);
			if (!contain) {
				LOG.I("LOG", " AddHead:" + downloader.info.pageIndex);
				downloader.setListener(listener);
				heads.put(target, downloader);
			}
		}
	}

	/**
	 * Returns false both when the path is unknown and when its value is null; the downloader stays
	 * in heads after starting.
	 */
	public boolean startHead(String target) {
		synchronized (heads) {
			if (heads.containsKey(target)) {
				ResourceDownloader downloader = heads.get(target);
				if (downloader != null) {
					downloader.start();
					LOG.I("LOG", " StartHead:" + downloader.info.pageIndex);
					return true;
				}
			}
            return false;
		}
	}

	public CartoonTask getParsedHead(String key) {
		if (StringUtils.isNullText(key)) {
			return null;
		}
		synchronized (parsedHeads) {
			CartoonTask head = parsedHeads.get(key);
			return head;
		}
	}

	/**
	 * Returns the cached result if present, otherwise decodes the file through cartcore and parses
	 * the JSON. It returns null when the path is empty, the file is missing, or parsing fails. A
	 * failing file is deleted, so the next call finds no file rather than failing again.
	 */
	public CartoonTask parseHeader(String book) {
		if (StringUtils.isNullText(book)) {
			return null;
		}
		synchronized (parsedHeads) {
			CartoonTask book_info = parsedHeads.get(book);
			if (book_info == null) {
				boolean hasDown = FILE.isExist(book);
				if (hasDown) {
					try {
						String json = cartcore.decodeHeader(book);
						book_info = CartoonUtil.parseBookHeader(json);
						if (book_info == null) {
							// Sends a null parse result into the same catch branch, so that file
							// is also deleted.
							throw new NullPointerException();
						}
						parsedHeads.put(book, book_info);
					} catch (Exception e) {
						FILE.delete(book);
						LOG.I("CartoonHeadManager", "onParserCartoonHead()-->parse error");
					}
				}
			}
			return book_info;
		}
	}

	public void removeHead(String path) {
		synchronized (heads) {
			ResourceDownloader downloader = heads.remove(path);
			if (downloader != null) {
				downloader.cancel();
			}
		}
	}

	/**
	 * Cancels every downloader but leaves the entries in heads, then empties the parse cache.
	 */
	public void clear() {
		synchronized (heads) {
			for (Map.Entry<String, ResourceDownloader> entry : heads.entrySet()) {
				entry.getValue().cancel();
			}
		}

		synchronized (heads) {
			parsedHeads.clear();
		}
	}

	/**
	 * With a recorded page 5 and a preload count of 3, page 7 is due (8 > 7) but page 8 is not. A
	 * url with no record, or a recorded page of 0, is always due.
	 */
	public boolean isDue(String url, int page) {
		boolean due = false;
		int record = 0;
		if (counts.containsKey(url)) {
			record = counts.get(url);
		}
		int preloadCount = ChapterPrefetchManager.getInstance().getPreloadMode();
		if (record + preloadCount > page || record == 0) {
			due = true;
		}
		return due;
	}

	/**
	 * Scans linearly for the first downloader matching both url and page, points it at host and
	 * runs it. The entry stays in heads. Returns its info path, or null when nothing matches.
	 */
	public String bindHead(String host, String url, int page, boolean sign) {
		synchronized (heads) {
			for (Map.Entry<String, ResourceDownloader> entry : heads.entrySet()) {
				ResourceDownloader downloader = entry.getValue();
				if (downloader.info.url.equals(url) && downloader.info.pageIndex == page) {
					downloader.setUrl(host);
					downloader.downloadOrFail(sign);
					return downloader.info.path;
				}
			}
		}
		return null;
	}

	/**
	 * Removes the entry before running it, so later lookups by path no longer find this
	 * downloader.
	 */
	public void releaseHead(String host, String path, boolean sign) {
		synchronized (heads) {
			ResourceDownloader downloader = heads.remove(path);
			if (downloader != null) {
				downloader.setUrl(host);
				downloader.downloadOrFail(sign);
			}
		}
	}

	public void postResult(int mode, DownloadQueue.DownloadTask task, CartoonTask record) {
		DownloadRecord result = new DownloadRecord(mode, task, record);
		APP.sendMessage(910017, result);
	}

	/**
	 * Shared by every downloader added through addHead. Flag 1 parses the header and posts it with
	 * task.priority as the mode. Flags 2 and 3 post a record with no header, only for cartoon-type
	 * priorities; flag 3 posts it from the main looper. Every flag, known or not, ends by dropping
	 * the head.
	 */
	public DownloadListener2	listener		= new DownloadListener2() {
													public void onEvent(int flag, DownloadQueue.DownloadTask task) {
														switch (flag) {
															case 1:
																CartoonTask record = parseHeader(task.path);
																postResult(task.priority, task, record);
																break;
															case 2:
																if (CartoonUtil.isCartoonType(task.priority)) {
																	DownloadRecord rec = new DownloadRecord(task.priority, task, null);
																	APP.sendMessage(910018, rec);
																}
																break;
															case 3:
																if (CartoonUtil.isCartoonType(task.priority)) {
																	final DownloadRecord rec = new DownloadRecord(task.priority, task, null);
																	Handler handler = new Handler(Looper.getMainLooper());
																	handler.post(new Runnable() {
																		@Override
																		public void run() {
																			APP.sendMessage(910018, rec);
																		}
																	});
																}
																break;
                                                            default:
                                                                break;
														}
														dropHead(task.path);
													}
												};

	/**
	 * Unlike removeHead, this removes the entry without cancelling the downloader.
	 */
	void dropHead(String path) {
		synchronized (heads) {
			heads.remove(path);
		}
	}
}
