/*
 * A singleton that runs bulk actions on local file listings: starting a directory scan, deleting
 * files, adding files to the shelf, matching scanned files against shelf items, and moving or
 * renaming entries. The long-running actions each start their own thread and call their
 * ItemListener, CompletionListener or BatchListener from it. deleteBooks and addToShelf call
 * onStart before their loop and onFinished from a finally block. Their loops run only while the
 * shared running or processing flag stays true. Confirmations work by registering a
 * ListenerDialogEvent on the activity and posting a coded message to its handler.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.FileItem;
import app.launcher.DialogHelper;
import app.localsearch.BookShelfManager;
import app.localsearch.FileRenameTask;
import app.localsearch.ShelfItem;
import app.filebrowser.BookFileFilter;
import app.filebrowser.BookImporter;
import app.filebrowser.FileUtils;
import cartoon.CartoonUtil;

import java.io.File;
import java.util.ArrayList;

public class LocalFileManager {
	public static LocalFileManager instance;
    /**
     * deleteBooks sets this true when it starts. Setting it false from another thread ends the
     * delete loop before the next item.
     */
    public boolean running = false;
    /**
     * The same stop flag, used for the addToShelf loop.
     */
    public boolean processing = false;

    /**
     * Lazily creates the single instance with double-checked locking on the BookShelfManager class
     * monitor.
     */
    public static LocalFileManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new LocalFileManager();
                }
            }
        }
        return instance;
    }
    
	public interface ItemListener {

		public void onPathChanged(FileItem item, String path);

	}
	
	public interface CompletionListener {

		/**
		 * 开始
		 */
		public void onStart();

		/**
		 * 结束
		 * 
		 * @param successCount
		 *            成功处理数量
		 * @param items
		 *            受影响的项列表
		 */
		public void onFinished(ArrayList<FileItem> items, int successCount);

	}

	/**
	 * 每一项的监听器
	 */
	public interface BatchListener {

		/**
		 * 开始
		 */
		public void onStart();

		/**
		 * 每处理一个item，回调该方法
		 * 
		 * @param item
		 *            该项
		 */
		public void onItemProcessed(FileItem item);

		/**
		 * 结束
		 * 
		 * @param successCount
		 *            成功处理数量
		 * @param items
		 *            受影响的项列表
		 */
		public void onFinished(ArrayList<FileItem> items, int successCount);

	}
	
	public void scanDirectory(String path, Handler handler, FileScanner.ScanListener listener, boolean scanFirst) {
		if (listener != null) {
			// Runs on the caller's thread before the scan thread starts. All later scan callbacks
			// come from the new thread.
			listener.onScanStarted(scanFirst);
		}
		
		new Thread(new FileScanner(path, BookFileFilter.BOOK_EXTENSIONS, listener)).start();
	}

	/**
	 * 删除书籍
	 * @param deleteAll
	 * 为 true 时处理全部项，否则只处理 initialized 的项
	 */
    public void deleteBooks(final ArrayList<FileItem> list, final CompletionListener listener, final boolean deleteAll) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				running = true;
				if (listener != null) {
					listener.onStart();
				}
				ArrayList<FileItem> deletedList = new ArrayList<FileItem>();
				// Counts only deleted items that were initialized, and becomes the successCount in
				// both modes. With deleteAll, deletedList also holds uninitialized deletions.
				// Example: three items, two initialized, all deleted with deleteAll true gives a
				// list of 3 and a count of 2.
				int height = 0;
				try {
					FileUtils fu = new FileUtils();
					DBAdapter adapter = DBAdapter.getInstance();
					for (int i = 0; i < list.size(); i++) {
						if (!running) {
							break;
						}
						FileItem localItem = list.get(i);
						if (deleteAll) {
							// 删除文件
							if (fu.deleteIfFile(new File(localItem.getAbsolutePath()))) {
								// The database record is removed only after the file delete
								// succeeds, so a failed delete leaves both the file and the record
								// in place.
								adapter.deleteBook(localItem.getAbsolutePath());
								deletedList.add(localItem);
								if(localItem.initialized) {
									height++;
								}
							}
						} else if (localItem.initialized) {
							if (fu.deleteIfFile(new File(localItem.getAbsolutePath()))) {
								adapter.deleteBook(localItem.getAbsolutePath());
								deletedList.add(localItem);
								height++;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Also runs after an exception, reporting only the items deleted before it.
					if (listener != null) {
						listener.onFinished(deletedList, height);
					}
				}
			}
		}).start();
	}
    
	public void confirmDelete(Activity activity,final ArrayList<FileItem> list,final CompletionListener listener, final boolean deleteAll) {
		// A null or empty list returns without showing a dialog or calling the listener.
		if (list == null || list.size() == 0) {
			return;
		}
		
		String tipRemove = APP.getString(R.string.public_remove_confirm);
		String tipDelete = APP.getString(R.string.file_delete);
		
		((ActivityBase)activity).setDialogEventListener(new ListenerDialogEvent() {
			@Override
			public void onEvent(int which, Object result, Object optExtats, int listType) {
				// Events with which equal to 2 end here. Otherwise result is cast to Boolean, so
				// it must be a Boolean.
				if (which == 2) {
					return;
				}
				if((Boolean) result){
					LocalFileManager.this.deleteBooks(list, listener, deleteAll);
				}
			}
		}, null);
		String[] retStr = {  tipRemove, tipDelete };
		// The casts require activity to be an ActivityBase. The two prompt strings travel in
		// msg.obj under code 3100, the same code setLocalPath posts.
		Message msg = ((ActivityBase)activity).getHandler().obtainMessage();
		msg.what = 3100;
		msg.obj = retStr;
		((ActivityBase)activity).getHandler().sendMessage(msg);
	}
	
    public void addToShelf(ArrayList<FileItem> list, final BatchListener listener, final boolean force, final boolean checkFringer) {
		if (list == null || list.size() <= 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				processing = true;
				if (listener != null) {
					listener.onStart();
				}

				ArrayList<FileItem> bookList = new ArrayList<FileItem>();
				int count = 0;
				try {
					BookImporter importer = new BookImporter();

					int total = list.size();
					for (int i = 0; i < total; i++) {
						if (!processing) {
							break;
						}
						FileItem localItem = list.get(i);
						// With force, every item is analysed with the flag true; otherwise only
						// initialized items are, with it false. An item counts only when
						// analyzeItem returns true. It is then marked uninitialized and pinned, so
						// count always equals bookList's size.
						if (force) {
							if (importer.analyzeItem(localItem, true, checkFringer)) {
								localItem.initialized = false;
								localItem.pinned = true;
								bookList.add(localItem);
								count++;
							}
						} else if (localItem.initialized && importer.analyzeItem(localItem, false, checkFringer)) {
							localItem.initialized = false;
							localItem.pinned = true;
							bookList.add(localItem);
							count++;
						}
					}					
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (listener != null) {
						listener.onFinished(bookList, count);
					}
				}
			}
		}).start();
    }


	/**
	 * 为文件列表插入头部节点，会修改原列表
	 */
	public ArrayList<FileItem> insertSectionHeaders(ArrayList<FileItem> fileList) {
		// Null or empty input returns null rather than the list.
		if (fileList == null || fileList.size() <= 0)
			return null;

		try {
			FileItem header = null;
			for (int i = 0; i < fileList.size(); i++) {
				// 准备 tag
				FileItem file = fileList.get(i);
				// Directories share the localized dir tag. Files with no pinyin title, or whose
				// uppercased first character is outside A–Z, share "#".
				if (file.isDirectory()) {
					file.tag = APP.getString(R.string.dir);
				} else {
					if (TextUtils.isEmpty(file.pinyinTitle)) {
	                    file.tag = String.valueOf('#');
					} else {
						char first = Character.toUpperCase(file.pinyinTitle.charAt(0));
	                    // 不是字母全部归为#号
						if (first < 'A' || first > 'Z') {
							first = '#';
	                    }
	                    file.tag = String.valueOf(first);
					}
				}

				// 插入头部节点
				if (header == null || !file.tag.equals(header.tag)) {
					// A header is added only when the tag differs from the previous header's, so
					// grouping relies on equal tags already sitting together. Example: items
					// tagged dir, A, A, # become H(dir), dir, H(A), a1, a2, H(#), x.
					header = new FileItem();
					header.tag = file.tag;
					header.state = 1;
					fileList.add(i, header);
					// The insert shifts the current file to i+1. This increment points i at it
					// again, so the loop's own i++ moves on to the next file instead of revisiting
					// the header.
					i++;
				}
			}
		} catch (Exception e) {
			// After an exception the list stays partly tagged and headed, and it is still
			// returned.
			e.printStackTrace();
		}

		return fileList;
    }

	public void renameBook(Context context, final FileItem item, final ItemListener listener) {
        if (item == null) {
            return;
        }

		String dirPath = item.getParentPath();
		String oldPath = item.getAbsolutePath();
		String title = item.getTitle();

        // The callback passes the original item to the listener together with the new path
        // FileRenameTask reports.
        new FileRenameTask(context, oldPath, dirPath, title, new FileRenameTask.RenameCallback() {
            @Override
            public void onRenamed(String newPath) {
                if (listener != null) {
                    listener.onPathChanged(item, newPath);
                }
            }
        });
    }

	public void moveBook(final String origin, final ArrayList<FileItem> list, final String newPath,
			final ItemListener listener) {
		if (TextUtils.isEmpty(origin)) {
			return;
		}
		
		if(list == null || list.size() == 0){
			return;
		}
		
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Only the first entry whose absolute path equals origin is reloaded from newPath
				// and reported. With no match there is no callback. The listener runs on this
				// background thread.
				for (FileItem fileInfo : list) {
					String absPath = fileInfo.getAbsolutePath();
					if (origin.equals(absPath)) {
						fileInfo.load(new File(newPath), null);
						if (listener != null) {
							listener.onPathChanged(fileInfo, newPath);
						}
						break;
					}
				}
			}
        }).start();
    }

	/**
	 * 将列表中在书架中的书籍筛选出来，并统计其中 initialized 为 true 的数量
	 */
    public void collectMatchingBooks(final ArrayList<FileItem> bookList, final ArrayList<ShelfItem> shelfList, final CompletionListener listener) {
		// A null or empty list on either side returns before any thread starts, so the listener is
		// never called.
		if (bookList == null || bookList.size() == 0) {
			return;
		}
		if (shelfList == null || shelfList.size() == 0) {
			return;
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<FileItem> list = new ArrayList<FileItem>();
				int count = 0;
				
				for (FileItem file : bookList) {
					// 只要文件，过滤目录和“其他”
					if(file.isIdle() || file.isDirectory()) {
						continue;
					}
					// 筛选出书架里有的书籍
					for (ShelfItem item : shelfList) {
						// A file matches when a shelf item's path equals its absolute path. The
						// break keeps a file from being added twice when several shelf items share
						// that path.
						if (item.path.equals(file.getAbsolutePath())) {
							list.add(file);
							if (file.initialized) {
								count++;
							}
							break;
						}
					}
				}
				
				// Called on the background thread, with count covering only matched files that are
				// initialized.
				if (listener != null) {
					listener.onFinished(list, count);
				}
			}
		}).start();
    }

	public void openLocalFile(Activity activity, int requestCode, String absolutePath, Class<? extends Activity> atyCls) {
		// An existing file is first offered to CartoonUtil. A missing one is looked up in the
		// database and, when its cartoon download is complete, opened at the two-part position
		// parsed from mReadPosition. Every other case falls through to the plain intent below.
		if (FILE.isExist(absolutePath)) {
            if (CartoonUtil.openCartoonFileIfValid(absolutePath)) {
				return;
			}
		} else {
			BookItem item = DBAdapter.getInstance().queryBook(absolutePath);
            if (CartoonUtil.isDownloadComplete(item)) {
				int[] position = CartoonUtil.parseOpenPosition(item.mReadPosition);
                CartoonUtil.openCartoon(item.mBookID, position[0], position[1]);
				return;
			}
		}

		final Intent intent = new Intent(activity, atyCls);
		final String file = absolutePath;
		// The target activity receives the path under the FilePath extra.
		intent.putExtra("FilePath", file);

		startActivityWithLog(activity, intent);
	}

	public void setLocalPath(Activity activity, final String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		String okStr = APP.getString(R.string.dialog_menu_setting);
		String pathName = APP.getString(R.string.local_file_dir);

		((ActivityBase) activity).setDialogEventListener(new ListenerDialogEvent() {
			@Override
			public void onEvent(int which, Object result, Object optExtats, int listType) {
				if (which == 2) {
					return;
				}
				// On a true result, the path is saved under localSettingPath and a toast confirms
				// it. which 2 or a false result changes nothing.
				if ((Boolean) result) {
					// 设置默认路径
					SPHelper.getInstance().setString("localSettingPath", path);

					APP.showToast(R.string.file_tip_setting_path_ok);
				}
			}
		}, null);

		String retStr[] = {okStr, pathName};
		Message msg = ((ActivityBase) activity).getHandler().obtainMessage();
		msg.what = 3100;
		msg.obj = retStr;
		((ActivityBase) activity).getHandler().sendMessage(msg);
    }

	public void confirmPdfDownload(Activity activity) {

		String okStr = APP.getString(R.string.tanks_tip_confirm_download_pdf);
		String tankTip = APP.getString(R.string.tanks_tip);
		// The ActivityBase and ProxyFragmentActivity branches differ only in their casts. Any
		// other activity type gets no prompt.
		if (activity instanceof ActivityBase) {
			((ActivityBase)activity).setDialogEventListener(new ListenerDialogEvent() {
				@Override
				public void onEvent(int which, Object result, Object optExtats, int listType) {
					// Only which 1 with a true result acts, showing a dialog with the download
					// path for pluginwebdiff_pdf.
					if (which == 1) {
						if ((Boolean) result) {
							String[] msg = {FileDownloadConfig.getApkDownloadPath("pluginwebdiff_pdf")};
							DialogHelper.showDialog(APP.getCurrActivity(), msg);
						}
					}
				}
			}, null);
			String retStr[] = {tankTip, okStr};
			Message msg = ((ActivityBase)activity).getHandler().obtainMessage();
			msg.what = 3103;
			msg.obj = retStr;
			// arg1 carries a button-label array resource alongside code 3103, unlike the 3100
			// prompts.
			msg.arg1 = R.array.alert_btn_d;
			((ActivityBase)activity).getHandler().sendMessage(msg);
		} else if (activity instanceof ProxyFragmentActivity) {
			((ProxyFragmentActivity)activity).setDialogEventListener(new ListenerDialogEvent() {
				@Override
				public void onEvent(int which, Object result, Object optExtats, int listType) {
					if (which == 1) {
						if ((Boolean) result) {
							String[] msg = {FileDownloadConfig.getApkDownloadPath("pluginwebdiff_pdf")};
							DialogHelper.showDialog(APP.getCurrActivity(), msg);
						}
					}
				}
			}, null);
			String retStr[] = {tankTip, okStr};
			Message msg = ((ProxyFragmentActivity)activity).getHandler().obtainMessage();
			msg.what = 3103;
			msg.obj = retStr;
			msg.arg1 = R.array.alert_btn_d;
			((ProxyFragmentActivity)activity).getHandler().sendMessage(msg);
		}
	}
	public static void startActivityWithLog(Activity activity, Intent intent) {
		// The log line is written before the null check, so a null intent is still logged.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}

}
