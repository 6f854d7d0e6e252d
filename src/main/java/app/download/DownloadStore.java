/*
 * Persists download tasks in one SQLite table keyed by a unique file path, so tasks survive
 * restarts. The outer object owns a StoreDatabase, which builds a DatabaseHelper on demand and
 * opens the writable handle. Only loadAll opens the database here, so writes, deletes and lookups
 * made before it return quietly with no effect. Rows become tasks through parseEntry, which
 * rebuilds a DownloadInfo2 from the Base JSON and then overrides fields with column values, while
 * writes go through upsert. saveIfChanged keeps an in-memory map of the last status written per
 * path to skip repeated writes.
 */
package app.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import app.util3.StringUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 此类主要处理表结构 TBFileDownload 对 TOCTask 的管理
 * 
 */
public class DownloadStore {
 
	/**
	 * Passed to SQLiteOpenHelper as the schema version; onUpgrade and onDowngrade leave the table
	 * as it is.
	 */
	public final static int VERSION = 1;
	/**
	 * Also used by DatabaseHelper as the database file name.
	 */
	public final static String TABLE_NAME = "TBFileDownload";

	public final static String COLUMN_ROW_ID = "_id";
	public final static String COLUMN_ID = "id";
	/**
	 * The UNIQUE constraint makes the save path the key for lookup, update and delete.
	 */
	public final static String COLUMN_FILE_PATH = "FilePath";
	/**
	 * Base JSON of the DownloadInfo2, written only when the row is inserted.
	 */
	public final static String COLUMN_BASE = "Base";
	public final static String COLUMN_EXT = "Ext";
	public final static String COLUMN_DOWNLOAD_STATUS = "DownloadStatus";
	public final static String COLUMN_DOWNLOAD_FILE_NAME = "DownloadFileName";
	public final static String COLUMN_DOWNLOAD_FILE_SIZE = "DownloadFileSize";
	public final static String COLUMN_DOWNLOAD_URL = "DownloadURL";
	public final static String COLUMN_AUTO_STATUS = "AutoStatus";
	/**
	 * Ext2 holds the creation time in milliseconds, written as a number and read back as text
	 * through Long.parseLong.
	 */
	public final static String COLUMN_EXT2 = "Ext2";
	public final static String COLUMN_EXT3 = "Ext3";
	public final static String COLUMN_EXT4 = "Ext4";
	public final static String COLUMN_EXT5 = "Ext5";
	public final static String COLUMN_EXT6 = "Ext6";

 
	/**
	 * Name and SQL type of one column, used only to assemble the create statement.
	 */
	public static final class ColumnDef {
		public String name;
		public String type;

		public ColumnDef(String name, String type) {
			this.name = name;
			this.type = type;
		}

	}

	/**
	 * Joins the columns into one statement with a comma after each but the last, e.g. "create
	 * table if not exists TBFileDownload (id integer primary key autoincrement,FilePath text
	 * UNIQUE,...,Ext6 text);", and "if not exists" lets it run against an existing table.
	 */
	public static String buildCreateTableSql() {
		ArrayList<ColumnDef> list = new ArrayList<ColumnDef>();
		list.add(new ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
		list.add(new ColumnDef(COLUMN_FILE_PATH, "text UNIQUE")); // 文件路径
		list.add(new ColumnDef(COLUMN_BASE, "text")); // 用于记录下载任务的json 字符串
		list.add(new ColumnDef(COLUMN_EXT, "text")); // 扩展: Callback 回调以及sdk相关字段
		list.add(new ColumnDef(COLUMN_DOWNLOAD_STATUS, "integer")); // 下载状态
		list.add(new ColumnDef(COLUMN_DOWNLOAD_FILE_NAME, "text")); // 下载后默认文件名
		list.add(new ColumnDef(COLUMN_DOWNLOAD_FILE_SIZE, "integer")); // 文件总大小，用于做下载进度
		list.add(new ColumnDef(COLUMN_DOWNLOAD_URL, "text"));// 下载地址
		list.add(new ColumnDef(COLUMN_AUTO_STATUS, "integer")); // 是否隐藏
		list.add(new ColumnDef(COLUMN_EXT2, "text")); // 时间
		list.add(new ColumnDef(COLUMN_EXT3, "text")); // 保留
		list.add(new ColumnDef(COLUMN_EXT4, "text")); // 保留
		list.add(new ColumnDef(COLUMN_EXT5, "text")); // 保留
		list.add(new ColumnDef(COLUMN_EXT6, "text")); // 保留
		StringBuilder buff = new StringBuilder();
		buff.append("create table if not exists ").append(TABLE_NAME)
				.append(" (");
		int len = list.size();
		for (int i = 0; i < len; i++) {
			ColumnDef item = list.get(i);
			if (item != null) {
				buff.append(item.name).append(" ").append(item.type);
				if (i != (len - 1)) {
					buff.append(",");
				}
			}
		}
		buff.append(");");
		return buff.toString();
	}

	/**
	 * Last status written for each save path; it lives only as long as this object, so a new
	 * instance writes the first status it sees for every path.
	 */
	public LinkedHashMap<String, Integer> lastStatusByPath = new LinkedHashMap<String, Integer>();
	public StoreDatabase store;

 
	public DownloadStore() {
		store = new StoreDatabase();
	}

	/**
	 * Closes the handle only if it is open; a later loadAll reopens it because open() replaces a
	 * closed handle.
	 */
	public synchronized void closeStore(){
		if(store != null && store.isOpen()){
			store.closeDb();
		}
	}
 
	/**
	 * Returns true only when a row with exactly this path was deleted; a blank path, a closed
	 * database or a disk I/O error gives false.
	 */
	public final synchronized boolean removeEntry(String path) {
		if(StringUtils.isBlank(path)){
			return false;
		}
		if (store != null) {
			return StoreDatabase.deleteByPath(store, path);
		}
		return false;
	}

	/**
	 * Adds every row that parses into tasks, keyed by info2.getKey(). A later row with the same
	 * key replaces an earlier one, and rows that fail to parse are skipped. Only disk I/O errors
	 * are caught, and the cursor is closed in every case.
	 */
	public synchronized void loadAll(LinkedHashMap<String, DownloadTask> tasks) {
		Cursor cur = null;
		try {
			store.open();
			cur = StoreDatabase.queryAll(store);
			while (cur.moveToNext()) {
				DownloadTask item = parseEntry(cur);
				if (item != null) {
					tasks.put(item.info2.getKey(), item);
				}
			}

		} catch (SQLiteDiskIOException e) {
			e.printStackTrace();	
		} finally {
			if (cur != null && !cur.isClosed())
				cur.close();
		}
	}

	/**
	 * Static bridge that lets the inner StoreDatabase reach the private parser of a given store.
	 */
	public static DownloadTask readEntry(DownloadStore store, Cursor cur) {
		return store.parseEntry(cur);
	}

	/**
	 * Returns null for any row it cannot rebuild, such as bad Base JSON or a non-numeric Ext2, so
	 * callers skip that row.
	 */
	private DownloadTask parseEntry(Cursor cur) {
		try {
			String baseJson = cur.getString((cur
					.getColumnIndex(DownloadStore.COLUMN_BASE)));
			String text4Ext = cur.getString(cur
					.getColumnIndex(DownloadStore.COLUMN_EXT));
			int hidden = cur.getInt(cur
					.getColumnIndex(DownloadStore.COLUMN_AUTO_STATUS));
			// Only 1 means hidden; 0 or any other value means visible.
			boolean autoStatus = hidden == 1 ? true : false; 
			String createTimestamp = cur
					.getString(cur.getColumnIndex(DownloadStore.COLUMN_EXT2));
			 
			DownloadInfo2 info = DownloadInfo2.fromJson(new JSONObject(baseJson)); 
			info.hidden = autoStatus; 
			// A null-text Ext yields an empty object, which TaskExtras.fromJson turns into default
			// extras.
			JSONObject jExt = (StringUtils.isNullText(text4Ext)) ? new JSONObject() : new JSONObject(text4Ext);
			
			info.fileName = cur.getString(cur
					.getColumnIndex(DownloadStore.COLUMN_DOWNLOAD_FILE_NAME));
			info.url = cur.getString(cur
					.getColumnIndex(DownloadStore.COLUMN_DOWNLOAD_URL));
			int size = cur.getInt(cur
					.getColumnIndex(DownloadStore.COLUMN_DOWNLOAD_FILE_SIZE));
			int status = cur.getInt(cur
					.getColumnIndex(DownloadStore.COLUMN_DOWNLOAD_STATUS));
			String savePath = cur.getString(cur
					.getColumnIndex(DownloadStore.COLUMN_FILE_PATH));
			// A row without a path falls back to the download directory plus the stored file name.
			if (StringUtils.isNullText(savePath)){
				savePath = FileDownloadConfig.getApkDownloadPath(info.fileName);
			}
			TaskExtras extra = TaskExtras.fromJson(jExt);
			app.download3.DownloadTask task = new app.download3.DownloadTask(savePath, info.url, size,
					info.isRange, true);
			// A stored status of 1 comes back as 2; every other value passes through unchanged.
			task.status = (status == 1 ? 2 : status);
			info.state = task;
			info.extra = extra;
			long cts = System.currentTimeMillis();
			// A null or empty timestamp falls back to the load time.
			if (createTimestamp != null && !createTimestamp.equals("")) {
				cts = Long.parseLong(createTimestamp);
			}
			info.createTime = cts;
			DownloadTask entry = new DownloadTask(info);
			return entry;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 更新不同状态
	 */
	public synchronized void saveIfChanged(DownloadTask entry) {
		// Writes only when the status differs from the last one written for this path, e.g. two
		// calls with status 3 write once. The map is updated before the write, so a write that
		// fails inside upsert is not repeated for the same status.
		if (entry == null) {
			return;
		}
		String key = entry.info2.state.savePath;
		if (lastStatusByPath.containsKey(key)) {
			int lastStatus = lastStatusByPath.get(key);
			if (lastStatus == entry.info2.state.status) {
				return;
			} else {
				lastStatusByPath.put(key, entry.info2.state.status);
			}
		} else {
			lastStatusByPath.put(key, entry.info2.state.status);
		}
		StoreDatabase.writeEntry(store, entry);
	}

	/**
	 * Writes every time, without consulting or updating the status map.
	 */
	public synchronized void saveEntry(DownloadTask entry) {
		if (entry == null || store == null) {
			return;
		}
		StoreDatabase.writeEntry(store, entry);
	}

	/**
	 * Opens a database file named after the table using the application context; onCreate builds
	 * the table on first use.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper() {  
			super(IreaderApplication.getInstance(),
					TABLE_NAME, null, VERSION);
		}

		public void onCreate(SQLiteDatabase db) { 
			db.execSQL(buildCreateTableSql());
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) { 

		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion,
				int newVersion) { 
		}
	}

	/**
	 * Holds the open handle; its methods synchronize on this object, a lock separate from the
	 * outer store's.
	 */
	public class StoreDatabase { 

		public SQLiteDatabase db;
		public DatabaseHelper helper;

		public synchronized void ensureOpen() {
			if (!isOpen()) {
				open();
			}
		}

		public synchronized boolean isOpen() {
			return (db != null && db.isOpen());
		}

		public synchronized void open() {
			if (helper == null) {
				helper = new DatabaseHelper();
			}
			// a closed handle is replaced, otherwise ensureOpen would call back here forever
			if (db == null || !db.isOpen()) {
				db = helper.getWritableDatabase();
			}
			ensureOpen();
		}
		public synchronized void closeDb() {
			if (isOpen()) {
				db.close();
			}
		}
		 
		/**
		 * Finds the row for a save path and parses it in full. Returns null when the database is
		 * closed, when no row matches, on an SQL error, or when parsing fails.
		 */
		private DownloadTask queryByPath(String key) {
			if (!isOpen()) {
				return null;
			}
			Cursor c = null;
			try {
				c = db.query(TABLE_NAME, null, COLUMN_FILE_PATH + "=?",
						new String[] { key }, null, null, null);
				if (c.moveToFirst()) {
					return DownloadStore.readEntry(DownloadStore.this, c);
				}
			} catch (SQLException e) {
			} finally {
				if (c != null)
					c.close();
			}
			return null;
		}
		
		public static void writeEntry(StoreDatabase store, DownloadTask entry) {
			store.upsert(entry);
		}	
		
		/**
		 * A row that exists but does not parse counts as missing here.
		 */
		private boolean existsByPath(String key) {
			return queryByPath(key) != null;
		}

		public static boolean deleteByPath(StoreDatabase store, String path) {
			return store.deleteRow(path);
		}

		public static Cursor queryAll(StoreDatabase store) {
			return store.rawQueryAll();
		}

		private boolean deleteRow(String key) {
			boolean success = false;
			try {
				if (db != null && db.isOpen()) {
					int num = db.delete(TABLE_NAME, COLUMN_FILE_PATH + " =?",
							new String[] { key });
					if (num > 0) {
						success = true;
					}
				}
			} catch (SQLiteDiskIOException e) {

			}

			return success;
		}
		/**
		 * Returns null when the database is closed; the caller owns the returned cursor and must
		 * close it.
		 */
		private Cursor rawQueryAll() {
			Cursor c = null;
			if (isOpen()) {
				c = db.rawQuery("select * from " + TABLE_NAME, null);
				return c;
			} 
			return null;
		}

		/**
		 * Inserts a full row when none exists for the path. Otherwise it updates only Ext,
		 * AutoStatus, status and size, so Base, file name, URL and Ext2 keep their inserted
		 * values. All errors are swallowed.
		 */
		private void upsert(DownloadTask entry) {
			try {

				if (!isOpen()) {
					return;
				}

				if (entry == null) {
					return;
				}
				ContentValues values = new ContentValues();
				// A missing extra is stored as an empty string, which parseEntry reads back as
				// default extras.
				String callBackJsonText = "";
				if (entry.info2.extra == null) {
					callBackJsonText = "";
				} else {
					callBackJsonText = entry.info2.extra.toJson().toString();
				}

				// The lookup and update key comes from entry.info, while the stored values come
				// from entry.info2.
				if (!existsByPath(entry.info.savePath)) {
					values.put(COLUMN_FILE_PATH, entry.info.savePath);
					values.put(COLUMN_BASE, entry.info2.toJsonString());
					values.put(COLUMN_EXT, callBackJsonText);
					values.put(COLUMN_AUTO_STATUS, entry.info2.hidden ? 1 : 0);
					values.put(COLUMN_EXT2, entry.info2.createTime);
					values.put(COLUMN_DOWNLOAD_FILE_NAME, entry.info2.fileName);
					values.put(COLUMN_DOWNLOAD_STATUS,
							entry.info2.state.status);
					values.put(COLUMN_DOWNLOAD_FILE_SIZE,
							entry.info2.state.totalSize);
					values.put(COLUMN_DOWNLOAD_URL, entry.info2.url);
					db.insert(TABLE_NAME, null, values);
				} else {
					values.put(COLUMN_EXT, callBackJsonText);
					values.put(COLUMN_AUTO_STATUS, entry.info2.hidden ? 1 : 0);
					values.put(COLUMN_DOWNLOAD_STATUS,
							entry.info2.state.status);
					values.put(COLUMN_DOWNLOAD_FILE_SIZE,
							entry.info2.state.totalSize);
					db.update(TABLE_NAME, values, COLUMN_FILE_PATH + "= ?",
							new String[] { entry.info.savePath });  
				}
			} catch (Exception e) { 
			}
		} 
	}

}
