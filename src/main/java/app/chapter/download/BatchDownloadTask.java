/*
 * Downloads one batch of a book's chapters as a zip, unpacks it into per-chapter files, and may
 * fetch the book's pack file to packPath alongside it. setup() must run first: it builds the batch
 * URL and fixes bookId, the chapter range and the paths, and start() then launches the downloads.
 * complete() unzips, waits up to ten seconds if the pack file is still missing, announces it
 * through onPackReady, and then either asks ChapterDownloadManager3 for the next batch or drops
 * the task. Chapter ids held here are zero-based, while server ids and zip entry numbers are one
 * higher.
 */
package app.chapter.download;

import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.EventOpenBookInfoError;
import com.torbedor.read.kt.model.EventOpenBookInfoReady;
import com.torbedor.read.kt.statistic.model.tech.ReadModelFunKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.download3.DownloadTask2;

import net.jalvovia.ApiHttpClient;

import app.bus.ReportHelper;
import app.config.InternalBookLoader;
import app.stats.EventLogger;
import app.util3.StringUtils;

public class BatchDownloadTask extends DownloadTask2 {
	public static final int BUFFER_SIZE = 1024 * 8;
	public static final long serialVersionUID = 1291486577381504395L;
	/**
	 * Cleared by deactivate(); while false, onPackReady still logs its event but no longer tells
	 * the manager the task finished.
	 */
	public boolean active = true;
	public int bookId;
	public int startChapter;
	public int endChapter;
	public String packPath;
	public boolean packExists = false;
	/**
	 * Highest one-based chapter number seen in unzipped entries, seeded with startChapter by
	 * setup().
	 */
	public int maxChapter;
	public boolean unzipSucceeded = false;
	/**
	 * Set when the zip holds an entry named end; complete() then stops instead of requesting
	 * another batch.
	 */
	public boolean packEnded = false;
	public int fileType;
	public String url;
	/**
	 * In-flight pack file request; it is nulled when the request ends, so reset() only cancels a
	 * live one.
	 */
	public ApiHttpClient httpTask;
	
	public BatchDownloadTask() {
	}

	@Override
	public void setFileName(String fileName) {
		// The parameter is added for whatever bookId holds at call time.
		fileName = InternalBookLoader.getInstance().addInternalSrcParam(fileName, bookId);
		super.setFileName(fileName);
	}

	public boolean isActive() {
		return active;
	}

	public int getEndChapter() {
		return endChapter;
	}

	private void downloadPackFile(){
		HashMap<String, String> m = new HashMap<String, String>();
		String u = URL.appendAllParams(URL.DOWNLOAD_REDIRECT_URL + bookId);
		// The body lands in a .tmp sibling and is renamed only on completion, so
		// FILE.isExist(packPath) in start() and complete() never sees a partial file.
		String tmpPackDownName = packPath + ".tmp";
		m.put("u", u);
		m.put("f", packPath + "");
		m.put("b", bookId + "");
		httpTask = new ApiHttpClient();
		httpTask.setUserData(startChapter+"");
		// 事件 0：网络错误，7：下载完成
		httpTask.setListener((task, eventType, obj) -> {
			// A network error here fails the whole batch task, not just the pack file; both
			// branches end with wakeWaiters and by dropping httpTask.
			if (eventType == 0) {
				unzipSucceeded = false;
				ChapterDownloadManager3.getInstance().setBusy(false);
				markFailed();
				m.put("msg", "net error");
				EventLogger.logError("network", "download_header_fail", m, "HeaderError");
				wakeWaiters();
				httpTask = null;
			}else if (eventType == 7) {
				if (!FILE.rename(tmpPackDownName, packPath)) {
					markFailed();
					m.put("msg", "rename fail");
					EventLogger.logError("network", "download_header_fail", m, "HeaderError");
				}else {
					// A zero-size file is only logged; it stays at packPath and counts as present
					// in complete().
					if (FILE.getSize(packPath) <= 0) {
						m.put("msg", "file size error");
						EventLogger.logError("network", "download_header_fail", m, "HeaderError");
					}
				}
				wakeWaiters();
				httpTask = null;
			}
		});
		httpTask.downloadFile(u, tmpPackDownName);
	}
	
	public int getMaxDownloadedChapter() {
		// Converts the one-based maxChapter to a zero-based id comparable with endChapter, e.g. 20
		// gives 19, while 0 stays 0.
		return maxChapter > 0 ? (maxChapter - 1) : maxChapter;
	}

	public int getFileType() {
		return fileType;
	}

	@Override
	public void start() {
		super.start();
		Map<String, String> mapReqStart = new HashMap<String, String>();
		mapReqStart.put("b", bookId + "");
		mapReqStart.put("c", (startChapter + 1) + "");
		mapReqStart.put("ec", (endChapter + 1) + "");
		ReadModelFunKt.traceReadEvent("request_batch_download_start", mapReqStart);

		// The pack file is fetched only when a path was given and nothing is on disk there yet;
		// resumable set here later makes markFailed() and reset() log EventOpenBookInfoError.
		if (StringUtils.isNotNullText(packPath) && !FILE.isExist(packPath)) {
			resumable = true;
			downloadPackFile();
		}
	}
	
	@Override
	public void complete() {
		// Drops the manager entry keyed by the batch zip path before unpacking.
		ChapterDownloadManager3.getInstance().removeTask(info.savePath);
		unzipSucceeded = unzipPackFile(info.savePath, PATH.getChapDir(), bookId);
		if (unzipSucceeded) {
			Map<String, String> mapReqOk = new HashMap<String, String>();
			mapReqOk.put("b", bookId + "");
			mapReqOk.put("c", (startChapter + 1) + "");
			mapReqOk.put("ec", (endChapter + 1) + "");
			ReadModelFunKt.traceReadEvent("request_batch_download_ok", mapReqOk);
		} else {
			Map<String, String> mapReqFail = new HashMap<String, String>();
			mapReqFail.put("b", bookId + "");
			mapReqFail.put("c", (startChapter + 1) + "");
			mapReqFail.put("ec", (endChapter + 1) + "");
			mapReqFail.put("co", "200");
			mapReqFail.put("bc", "0");
			mapReqFail.put("msg", "isPackDownSuccess is false");
			ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", mapReqFail);
		}


		// Sample packExists before deleting the batch zip; the unzipped chapter files stay.
		packExists = FILE.isExist(packPath);
		FILE.delete(info.savePath);
		
		String chapPath = PATH.chap2Path(bookId, fileType);
		// chapPath is the chapter whose index equals fileType; without waiting, the ready event
		// fires only when this batch started at that same index.
		if (packExists && FILE.isExist(chapPath)) {
			if (startChapter == fileType) {
				onPackReady(chapPath);
			}
		}
		
		// Pack file still missing: block this thread on lock for at most 10 s, then require both
		// the pack and the chapter file before announcing readiness. An interrupt just ends the
		// wait early.
		if (!packExists) {
			synchronized (lock) {
				try {
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
				packExists = FILE.isExist(packPath) && FILE.isExist(chapPath);
				if (packExists)
				    onPackReady(chapPath);
            }
		}
		
		// Example: endChapter 49 with entries up to 20 gives 19 < 49, so with no end entry and a
		// good unzip the next batch is requested.
		if (packEnded || getMaxDownloadedChapter() >= endChapter || !unzipSucceeded) {
			// The key is rebuilt from bookId and fileType rather than read from the field.
			String packPath = PATH.packPath(bookId, fileType);
			ChapterDownloadManager3.getInstance().removeTask(packPath);
		} else {
			ChapterDownloadManager3.getInstance().startNextBatch(this);
		}

		if (maxChapter > 0) {
			Message msg = new Message();
			msg.what = -111;
			msg.obj = maxChapter;
			APP.sendMessage(msg);
		}
		super.complete();
	}

	private synchronized void checkNotActive(String packChapPath) {
		// The argument only gates the call; the manager receives packPath and the fileType chapter
		// path.
		if (packChapPath != null && !packChapPath.equals("")) {
			if (active) {
				ChapterDownloadManager3.getInstance().onTaskFinished(packPath, PATH.chap2Path(bookId, fileType), bookId, fileType);
			}
		}
	}

	private void onPackReady(String packChapPath) {
		checkNotActive(packChapPath);
		EventOpenBookInfoReady event = new EventOpenBookInfoReady(packPath, fileType);
		event.setBookId(bookId);
		ReportHelper.logEventSafe(event);
	}
	
	public int getStartChapter() {
		return startChapter;
	}

	public void deactivate() {
		active = false;
	}

	public String getPackPath() {
		return packPath;
	}

	public int getBookId() {
		return bookId;
	}

	public void setup(int bookId, int fileType, int startChapter, int endChapter, String serverUrl, String packPath, String tmpPackDownName) {
		StringBuffer sb = new StringBuffer();
		sb.append("bookId=" + bookId);
		sb.append("&startChapID=" + (startChapter + 1));
		sb.append("&endChapID=" + (endChapter + 1));
		String url;
		// A '?' at index 0 counts as no query. Example: a/b?x=1 with chapters 0..49 and book 7
		// becomes a/b?x=1&bookId=7&startChapID=1&endChapID=50 before common params are added.
		if (serverUrl.indexOf("?") > 0) {
			url = serverUrl + "&" + sb.toString();
		} else {
			url = serverUrl + "?" + sb.toString();
		}
		// tmpPackDownName is the save path of the batch zip; the fields below are assigned only
		// after init().
		super.init(URL.appendAllParams(url), tmpPackDownName, 0, true);
		this.fileType = fileType;
		packEnded = false;
		this.url = serverUrl;
		this.bookId = bookId;
		this.startChapter = startChapter;
		this.endChapter = endChapter;
		this.packPath = packPath;
		// The zero-based start equals the one-based number of the chapter just before the range,
		// e.g. start 10 gives 9 from getMaxDownloadedChapter until an entry raises it.
		maxChapter = startChapter;
		LOG.I("LOG", "LOG PackPath startChapID:" + startChapter + " endChapID:" + endChapter + " " + tmpPackDownName);
		// Removes any leftover zip at the save path so the batch downloads afresh.
		FILE.delete(tmpPackDownName);
	}

	@Override
	public void markFailed() {
		Map<String, String> mapReqFail = new HashMap<String, String>();
		mapReqFail.put("b", bookId + "");
		mapReqFail.put("c", (startChapter + 1) + "");
		mapReqFail.put("ec", (endChapter + 1) + "");
		// Code 0 here, unlike the 200 reported when unzipping fails in complete().
		mapReqFail.put("co", "0");
		mapReqFail.put("bc", "0");
		mapReqFail.put("msg", "onError");
		ReadModelFunKt.traceReadFailEvent("request_batch_download_fail", mapReqFail);
		super.markFailed();
		String packPath = PATH.packPath(bookId, fileType);
		ChapterDownloadManager3.getInstance().removeTask(packPath);
		APP.sendEmptyMessage(119);

		if (resumable) {
			ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), fileType));
		}
	}
	
	public String getUrl() {
		return url;
	}

	@Override
	public void reset() {
		super.reset();
		// Also cancels the pack file request and removes its partial file.
		if (httpTask != null) {
			httpTask.cancel();
			httpTask.cleanupFile();
			httpTask = null;
		}
		String packPath = PATH.packPath(bookId, fileType);
		ChapterDownloadManager3.getInstance().removeTask(packPath);
		// Lets the manager pick up queued work once this task is gone.
		ChapterDownloadManager3.getInstance().checkAndDownload();
		if (resumable) {
			ReportHelper.logEventSafe(new EventOpenBookInfoError(String.valueOf(bookId), fileType));
		}
	}

	public boolean unzipPackFile(String zipFilePath, String outputDirectoryPath,	int bookId) {
		byte[] buffer = new byte[BUFFER_SIZE];
		boolean isUnzip = true;
		boolean isPackDownSuccess = false;
		try {
			File zipFile = new File(zipFilePath);
			InputStream in = new FileInputStream(zipFile);
			ZipInputStream zis = new ZipInputStream(in);
			ZipEntry ze;
			while ((ze = zis.getNextEntry()) != null) {
				String zeName = ze.getName();
				// An end entry only sets the flag; it writes nothing.
				if (zeName.equalsIgnoreCase("end")) {
					packEnded = true;
					continue;
				}
				
				if (!outputDirectoryPath.endsWith("/")) {
					outputDirectoryPath += File.separator;
				}

				String[] arr = zeName.split("_");
                int bid = Integer.parseInt(arr[0]);
                String tmp = arr[1];
                // Names follow <bookId>_<n>.cap, e.g. 123_45.cap writes chap2Path(123, 44) and
                // raises maxChapter to at least 45; a name without '_' or .cap throws into the
                // outer catch, which returns false.
                int cid = Integer.parseInt(tmp.substring(0, tmp.indexOf(".cap")));
				if (cid >= maxChapter) {
					maxChapter = cid;
				}
                cid = cid - 1;//转换成内部id
				String chapPathTmp = PATH.chap2Path(bid, cid);
				LOG.I("LOG", "UNZIP chapPathTmp:" + chapPathTmp +" isPackDownLoadEnd:"+packEnded);
				File f = null;
				try {
					f = new File(chapPathTmp);
					if (!ze.isDirectory()) {
						if (!f.exists()) {
							f.getParentFile().mkdirs();
							f.createNewFile();
						}
						FileOutputStream outs = new FileOutputStream(f);

						int read;
						while ((read = zis.read(buffer, 0, buffer.length)) != -1) {
							outs.write(buffer, 0, read);
						}

						outs.close();
					} else {
						if (!f.exists()) {
						    if (!f.mkdirs()) {
						        LOG.E("LOG", "unzipFile mkDirs Fail");
                            }
						}
					}
					isPackDownSuccess = true;
				} catch (IOException ie) {
				    ie.printStackTrace();
					if (f != null && f.exists()) {
						f.delete();
					}
					isUnzip = false;
					break;
				}
			}
			zis.close();
			in.close();
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}

		// True only if no write failed and at least one chapter entry was handled, so a zip
		// holding just end yields false.
		return isUnzip && isPackDownSuccess;
	}
}
