/*
 * A singleton that handles operations on the local shelf list. It inserts header rows into sorted
 * lists, either by initial letter or by time bucket, and starts the background book scan. It
 * deletes and adds files on worker threads and reports through callbacks, and it updates item
 * paths after a rename. The deleting and adding fields are shared state: each background loop
 * checks its flag on every pass, so clearing it stops the loop early. Callbacks run on the worker
 * thread, not the UI thread.
 */
package app.localsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.FileItem;
import app.filebrowser.BookFileFilter;
import app.filebrowser.BookImporter;
import app.filebrowser.FileUtils;
import app.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * @ClassName: BookShelfManager
 * @Description: 本地书架管理类
 */
public class BookShelfManager {

	public static BookShelfManager instance;

	/**
	 * The second null check inside the class lock keeps two threads that both saw null from each
	 * creating an instance.
	 */
	public static BookShelfManager getInstance() {
		if (instance == null) {
			synchronized (BookShelfManager.class) {
				if (instance == null) {
					instance = new BookShelfManager();
				}
			}
		}
		return instance;
	}

	/**
	 * fileCount counts only the processed items that were selected, so it can be smaller than the
	 * list size.
	 */
	public interface OperationCallback {
		void onBegin();
		void onComplete(ArrayList<ShelfItem> operatedFiles, int fileCount); // 操作结束,返回最终的文件
	}

	public interface ResultCallback {
		void onBegin();
		void onComplete(ArrayList<ShelfItem> operatedFiles, int fileCount); // 操作结束,返回最终的文件
	}

	public interface ListCallback {
		void onBegin();
		void onComplete(ArrayList<ShelfItem> result);
	}

	public interface PathChangeListener {
		void onPathChanged(ShelfItem item, String newPath);
	}

	/**
	 * deleting is set true when a delete starts and is cleared by dialog event 2 in confirmDelete;
	 * adding is set true when an add starts; each loop ends once its flag is false.
	 */
	public boolean deleting = false;
	public boolean adding = false;


	/**
	 * 按修改时间分组，插入分组标题项
	 *
	 * @param touchedFiles  已排序的文件列表
	 */
	public void insertLetterHeaders(ArrayList<ShelfItem> touchedFiles) {
		if (touchedFiles == null || touchedFiles.size() <= 0)
			return;
			try {
				ShelfItem tagItem = null;
				// Bounds are computed once so every item is bucketed against the same reference
				// times.
				long[] timeBounds=StorageUtil.getTimeBoundaries();
				for (int i = 0; i < touchedFiles.size(); i++) {
						ShelfItem fileItem = touchedFiles.get(i);
					    // Worked example: [A, B, C] with A and B in one range and C in another
					    // becomes [H1, A, B, H2, C]. After each insert, i++ steps past the moved
					    // item. Each new group is compared only with the last header's groupChar.
					    fileItem.groupChar=StorageUtil.getTimeRange(timeBounds, fileItem.modifiedTime);
						if (tagItem==null|| fileItem.groupChar != tagItem.groupChar) {
							tagItem=new ShelfItem();
							tagItem.groupChar=fileItem.groupChar;
							tagItem.rowKind = 1;
							touchedFiles.add(i, tagItem);
							i++;
						}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
	}

     /**
      * 启动扫描
      */
	public void startIndexing(){
		 // Scans all storage paths for every book extension on a new named thread, unless a scan
		 // is already flagged as running.
		 String[]  scanFiles = StorageUtil.getStoragePaths();
		 String[] extensions = BookFileFilter.BOOK_EXTENSIONS;
		 if (!BookScanTask.scanning)
		(new Thread(new BookScanTask(scanFiles, extensions),"Thread_Index_create")).start();
	}

	/**
	 * 按首字母分组，插入字母标题项
	 *
	 * @param files  已排序的文件列表
	 */
	public ArrayList<ShelfItem> groupByInitial(ArrayList<ShelfItem> files) {
		// Returns null for a null or empty list; otherwise it returns the same list, mutated in
		// place.
		if (files == null || files.size() <= 0)
			return null;
		try {
			// The i == 0 check guarantees the first item gets a header even when its group equals
			// this initial value.
			char tmpChar = Character.MIN_VALUE;
			for (int i = 0; i < files.size(); i++) {
				ShelfItem fileItem = files.get(i);
				if (TextUtils.isEmpty(fileItem.pinyin)) {
					fileItem.groupChar = '#';
				}else {
					//拿到首字母
					 char firstC = fileItem.pinyin.charAt(0);
					//判断是否是字母
					firstC=Character.toUpperCase(firstC);
					LOG.I("sortTest", "tmpChar:"+firstC);
					// After upper-casing, "zhang" groups under 'Z', while "3abc" or an empty
					// pinyin groups under '#'.
					if (firstC < 'A' || firstC > 'Z') {
						fileItem.groupChar = '#';
					}else {
						fileItem.groupChar = firstC;
					}
				}
				//插入新的字母vo
				if (i == 0 || fileItem.groupChar!= tmpChar) {
					tmpChar = fileItem.groupChar;
					ShelfItem folderItem = new ShelfItem();
					folderItem.groupChar = tmpChar;
					folderItem.rowKind = 1;
					files.add(i, folderItem);
					i++;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
			return files;
	}

		/**
		 * 后台删除文件，并同步删除书库记录
		 */
	private void deleteInBackground(final ArrayList<ShelfItem> content,
			final OperationCallback callback, final boolean force) {
		// Empty input returns without calling the callback, so onBegin and onComplete never fire.
		if (content == null || content.size() <= 0)
			return;

		new Thread(new Runnable() {
			@Override
			public void run() {
				deleting = true;
				if (callback != null)
					callback.onBegin();

				ArrayList<ShelfItem> deletedFiles = new ArrayList<ShelfItem>();
				int deleteCount = 0;

				try {
					FileUtils fileUtils = new FileUtils();
					DBAdapter dbAdapter=DBAdapter.getInstance();
					// The flag is checked on every pass, so clearing deleting stops after the
					// current item.
					for (int i = 0; i < content.size() && deleting; i++) {
						ShelfItem item = content.get(i);
						// With force, every item is deleted regardless of selection, but
						// deleteCount still counts only the selected ones; the database record is
						// removed only when the file deletion returns true.
						if (force) {
							//强制删除
							if (fileUtils.deleteIfFile(new File(item.path))) {
								dbAdapter.deleteBook(item.path);

								deletedFiles.add(item);
								if (item.selected) {
									deleteCount++;
								}
							}
						} else {
							// Without force, only selected items are deleted.
							if (item.selected) {
								if (fileUtils.deleteIfFile(new File(item.path))) {
									//同步数据删除书
									dbAdapter.deleteBook(item.path);

									deletedFiles.add(item);
									deleteCount++;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// In finally, so the callback always gets the items deleted so far, even after
					// an exception.
					if (callback != null)
						callback.onComplete(deletedFiles, deleteCount);
				}
			}
		}).start();
	}

	/**
	 * 删除文件操作：先弹出确认对话框，确认后在后台删除
	 */
	public void confirmDelete(final Activity activity,
			final ArrayList<ShelfItem> content,
			final OperationCallback callback, final boolean force) {
		// The activity must be an ActivityBase, because it is cast to one below.
		if (content == null || content.size() == 0)
			return;

		final String deleteMessage = APP.getString(R.string.public_remove_confirm);
		final String fileDelete = APP.getString(R.string.file_delete);

		((ActivityBase) activity).setDialogEventListener(new ListenerDialogEvent() {
			@Override
			public void onEvent(int event, Object obj1, Object obj2, int key) {
				// Event 2 clears deleting, which also stops a delete already running; for other
				// events obj1 is read as a Boolean, and true starts the deletion.
				if (event == 2)
					deleting = false;
				else if ((Boolean) obj1) {
					deleteInBackground(content, callback, force);
				}
			}
		}, null);


		// The prompt is requested by posting what 3100 with the message and title strings to the
		// activity's handler.
		Message msg = ((ActivityBase) activity).getHandler().obtainMessage();
		msg.what = 3100;
		String[] strs = new String[] { deleteMessage, fileDelete };
		msg.obj = strs;
		((ActivityBase) activity).getHandler().sendMessage(msg);
	}

	/**
	 * 增加本地文件操作:如果已在本地书架存在，则显示添加列表
	 */
	public void addLocalFiles(final ArrayList<ShelfItem> shelfFiles,
			final ArrayList<FileItem> touchedFiles, final OperationCallback callback) {

		// The outer thread checks the inputs and then starts an inner thread for the matching;
		// empty inputs return silently without any callback.
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (touchedFiles == null || touchedFiles.size() == 0)
					return;

				if (shelfFiles == null || shelfFiles.size() == 0)
					return;

				new Thread(new Runnable() {

					@Override
					public void run() {
						ArrayList<ShelfItem> operatedFiles = new ArrayList<ShelfItem>();
						int operatedCount = 0;
						// Idle entries and directories are skipped; each remaining file is matched
						// by absolute path to at most one shelf item, thanks to the break.
						for (FileItem t : touchedFiles) {
							if (t.isIdle() || t.isDirectory()) {
								continue;
							}
							for (int j = 0; j < shelfFiles.size(); j++) {
								ShelfItem shelfItem = shelfFiles.get(j);
								if (shelfItem.path.equals(t.getAbsolutePath())) {
									operatedFiles.add(shelfItem);
									if (shelfItem.selected) {
										operatedCount++;
									}
									break;
								}
							}
						}
						if (callback != null)
							callback.onComplete(operatedFiles, operatedCount);
					}

				}).start();
					}

				}).start();
	}

	/**
	 * 增加文件到书架操作
	 */
	public void addToShelfInBackground(final ArrayList<ShelfItem> content,
			final ResultCallback callback, final boolean force, final boolean addAirdrop) {
		// Empty input returns without any callback.
		if (content == null || content.size() <= 0)
			return;

		(new Thread(new Runnable() {
			@Override
			public void run() {
				long l = System.currentTimeMillis();
				LOG.I("LOG","---------Thread Local File Add 2 Shelf---------------");
				adding = true;
				if (callback != null)
					callback.onBegin();

				int addCount = 0;
				ArrayList<ShelfItem> addFiles = new ArrayList<>();

				// Locking the shared DBAdapter and wrapping the loop in one transaction makes all
				// inserts of this batch commit together.
				synchronized (DBAdapter.getInstance()) {
					//开启批量事务
					DBAdapter.getInstance().beginTransaction();
					try {
						BookImporter fileBookLoader = new BookImporter();
						int contentSize=content.size();
						// The size is read once; clearing adding stops the loop before the next
						// item.
						for (int i = 0; i < contentSize && adding; i++) {
							ShelfItem item = content.get(i);
							//强制
							if (force) {
								if (fileBookLoader.analyzeBookPath(item, true,addAirdrop)) {
									item.selected = false;
									item.onShelf = true;
									addFiles.add(item);
									addCount++;
								}
							} else {
								//判断是否已经在磁盘遍历中选中
								if (item.selected) {
									if (fileBookLoader.analyzeBookPath(item, false,addAirdrop)) {
										item.selected = false;
										item.onShelf = true;
										addFiles.add(item);
										addCount++;
									}
								}
							}
						}
						LOG.I("LOG","---------Thread Local File Add 2 Shelf-  end --"+(System.currentTimeMillis()-l));
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The transaction is marked successful in finally, so rows written before
						// an exception are committed.
						DBAdapter.getInstance().setTransactionSuccessful();
						DBAdapter.getInstance().endTransaction();

						// onComplete runs while the DBAdapter lock is still held.
						if (callback != null)
							callback.onComplete(addFiles, addCount);
					}
				}

			}
		})).start();
	}



	public void showRenameDialog(final Context mActivity, final ShelfItem item, final PathChangeListener listener) {
		if (item == null)
			return;

		// getDirectory keeps the trailing slash; fileName here is the full path, and newName is
		// the file name without its extension.
		String parentPath = item.getDirectory();
		String fileName = item.path;
		String newName = FILE.getNameNoPostfix(fileName);

		new FileRenameTask(mActivity, fileName, parentPath, newName, new FileRenameTask.RenameCallback() {
			@Override
			public void onRenamed(String newPath) {
				if (listener != null) {
					listener.onPathChanged(item, newPath);
				}
			}
		});
	}

	/**
	 * Updates the first item whose path equals fileFullName, off the UI thread; the listener is
	 * called from that worker thread.
	 */
	public void renameItem(final String fileFullName, final ArrayList<ShelfItem> files, final String newPath,
			final PathChangeListener listener) {
		if (TextUtils.isEmpty(fileFullName))
			return;
		if (files== null || files.size()==0)
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (ShelfItem item : files) {
					if(fileFullName.equals(item.path)){
						// setFile also recomputes fileName and pinyin from the new path.
						item.setFile(new File(newPath));
						if (listener != null)
							listener.onPathChanged(item, newPath);
						break;
					}
				}
			}

		}).start();
	}

	public void doNothing() {
	}

}
