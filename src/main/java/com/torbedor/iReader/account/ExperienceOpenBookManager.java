/*
 * Tracks one open book at a time and, when it is closed, records a reading session through
 * ExpSyncUploader with the file path, book id, format name, sync flag and open and close times.
 * openBook stores the path and open time in openBookInfo and a path hash in bookHash. closeBook
 * clears bookHash, checks the stored path against the closed book, maps the numeric type to a
 * format name and reports the session. Instances come from the lazily created singleton, and the
 * state-changing methods are synchronized on it.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Book.BookItem;

import app.account.auth.ExpSyncUploader;
import app.account.auth.UserPathConfig;

import java.util.Date;

import org.json.JSONObject;

public final class ExperienceOpenBookManager extends UserPathConfig {

	public JSONObject openBookInfo;

	/**
	 * Nonzero marks an open book, so a path whose hashCode is 0 reads as closed.
	 */
	public int bookHash;

	public static ExperienceOpenBookManager instance;

	public static ExperienceOpenBookManager getInstance() {
		synchronized (ExperienceOpenBookManager.class) {
			if (instance == null) {
				instance = new ExperienceOpenBookManager();
			}
		}
		return instance;
	}

	/**
	 * open book
	 */
	public synchronized void openBook(BookItem mBook) {
		// Cleared first so a null book, empty path or JSON failure leaves no earlier session
		// behind.
		openBookInfo = null;
		if (mBook == null || TextUtils.isEmpty(mBook.mFile)) {
			return;
		}
		openBookInfo = new JSONObject();
		try {
			Date now = new Date();
			openBookInfo.put(BookKeys.filePathKey, mBook.mFile);
			openBookInfo.put(BookKeys.openDateKey, now.getTime());
			bookHash = mBook.mFile.hashCode();
		} catch (Exception e) {
			openBookInfo = null;
		}
	}

	/**
	 * close book
	 */
	public synchronized void closeBook(String userId, BookItem mBook, boolean isSync) {
		// Reset even when nothing is reported.
		bookHash = 0;
		if (openBookInfo == null) {
			return;
		}
		// A null book or an empty path returns without clearing openBookInfo, so the earlier
		// session stays pending.
		if (mBook != null) {
			if (TextUtils.isEmpty(mBook.mFile)) {
				return;
			}
			String bookFilePath = openBookInfo.optString(BookKeys.filePathKey, "");
			if (bookFilePath.equals(mBook.mFile)) {
				Date now = new Date();
				try {
					String type = "";
					// For example mType 9 or 10 reports as EBK3; any unlisted type returns early
					// and also leaves openBookInfo set.
					switch (mBook.mType) {
						case 5:
							type = "EPUB";
							break;
						case 1:
							type = "TXT";
							break;
						case 2:
							type = "UMD";
							break;
						case 7:
							type = "PDB";
							break;
						case 3:
							type = "CHM";
							break;
						case 4:
							type = "HTM";
							break;
						case 8:
							type = "EBK2";
							break;
						case 9:
						case 10:
							type = "EBK3";
							break;
						case 12:
							type = "PDF";
							break;
						case 25:
							type = "MOBI";
							break;
						default:
							break;
					}
					if (TextUtils.isEmpty(type)) {
						return;
					}
					// A missing open time falls back to the close time, giving a zero-length
					// session; the sync flag is sent as "1" or "0".
					reportOpenBook(userId, mBook.mFile, String.valueOf(mBook.mBookID), type,
							(isSync ? "1" : "0"), openBookInfo.optLong(BookKeys.openDateKey,
									now.getTime()), now.getTime());

				} catch (Exception ignored) {
				}
			}
			// Reached after a report, a swallowed report error, or a path that doesn't match.
			openBookInfo = null;
		}
	}

	private void reportOpenBook(String userId, final String filePath, final String bookId,
			final String fileType, final String isSync, final long openTime, final long closeTime) {
		// A different user id replaces the stored one and resets the Exp_Syn_Date_Length setting
		// to 10000 before the upload.
		if (!this.userId.equals(userId)) {
			setUserId(userId);
			SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length", 10000L);
		}
		ExpSyncUploader uploader = new ExpSyncUploader(this.userId);
		uploader.saveRecord(filePath, bookId, fileType, isSync, openTime, closeTime);
	}

	@Override
	public synchronized void setUserId(String userId) {
		super.setUserId(userId);
	}

	public synchronized boolean isBookOpen() {
		return bookHash != 0;
	}

	public synchronized void saveOrderId(String orderId) {
		SPHelperTemp.getInstance().setString("Exp_Syn_Date_OrderId", orderId);
	}

	public class BookKeys {

		public static final String filePathKey = "FilePath";

		public static final String openDateKey = "OpenDate";
	}
}
