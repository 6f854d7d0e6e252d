/*
 * Scans the given storage paths for book files through the native ScanTool and turns each hit into
 * a ShelfItem. run() trims trailing slashes from the paths and then calls scanBooks(), which
 * passes a callback to the scanner. That callback sets the static scanning flag on start and
 * collects items as they are found. When the scan ends it sorts the list, inserts group header
 * rows and flags files that match library records. It then delivers the list to the static
 * listener and clears the flag.
 */
package app.localsearch;

import android.text.TextUtils;

import app.book.FileItem;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.util.JNIScanDirCallback;
import com.torbedor.iReader.JNI.util.ScanTool;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @ClassName: BookScanTask
 * @Description: 启动查找书籍任务
 */
public class BookScanTask implements Runnable{
	/**
	 * Files of TYPE_FOUR smaller than this many bytes (10240) are dropped in onFind; other types
	 * are kept at any size.
	 */
	public static final long MIN_FILE_SIZE = 10240;
	public static final int MAX_THREADS = 3;
	/**
	 * Static, so all instances share it; run() and BookShelfManager.startIndexing skip starting
	 * when it is true, but it only turns true once the native scan reports its start.
	 */
	public static boolean scanning = false;
	public String[] paths;
	public String[] extensions;
	public BookScanTask(String[] paths, String[] extensions){
		this.paths = paths;
		this.extensions = extensions;
	}
	/**
	 * Static, so one registered listener receives the results of every task; it gets null when a
	 * task has no paths.
	 */
	public static ScanListener scanListener;
	public interface ScanListener{
		void onScanResult(final ArrayList<ShelfItem> results);
	}

	@Override
	public void run() {
		if (scanning)
			return;
		if (paths == null || paths.length == 0) {
				if (scanListener != null)
					scanListener.onScanResult(null);
		} else {
			// Rewrites the caller's array in place, removing one trailing slash, e.g. "/sdcard/"
			// becomes "/sdcard".
			for (int i = 0; i < paths.length; i++) {
				   //去除根目录的/字符
				if (paths[i].endsWith("/"))
					paths[i] = paths[i].substring(0, paths[i].length() - 1);
			}
			scanBooks();
		}
	}

	public static ScanListener getScanListener() {
		return scanListener;
	}

	public static void setScanListener(ScanListener scanListener) {
		BookScanTask.scanListener = scanListener;
	}

	private synchronized void scanBooks(){
		ScanTool scanTool = new ScanTool(
				new JNIScanDirCallback() {
					private ShelfItem lastItem;
					private ArrayList<ShelfItem> results=new ArrayList<>();

					@Override
					public void onScanStart() {
						scanning = true;
					}

					@Override
					public void onFind(String path, String fileName, String pinyin,
						int type, long modifiedTime, long fileSize) {
						// The size filter applies only to TYPE_FOUR; a 5000-byte file of that type
						// is skipped, while a 5000-byte file of another type is kept.
						if (type == ShelfItem.TYPE_FOUR && fileSize < MIN_FILE_SIZE)
							return;
						final ShelfItem item = new ShelfItem();
						lastItem=item;
						item.path = path;
						item.fileName = fileName;
						item.pinyin = pinyin;
						item.type = type;
						item.size = fileSize;
						item.onShelf=false;//是否已经在书架
						item.rowKind = 0;
						// The native time is multiplied by 1000 (e.g. 1700 becomes 1700000);
						// sorting and time grouping read this scaled value.
						item.modifiedTime = modifiedTime*1000;
						results.add(item);
					}


					@Override
					public void onScanEnd() {
						// Sorting and marking finish before the listener sees the list; the flag
						// is cleared only afterwards, so a scan requested inside the callback is
						// still refused.
						sortAndMark(results);
						if (getScanListener() != null)
							getScanListener().onScanResult(results);
						scanning =false;
					}
				}, Util.getCpuCoreNum(), MAX_THREADS);

		// Builds a type array parallel to extensions: fileTypes[i] is the type code of
		// extensions[i].
		int typeLenght = extensions.length;
		int[] fileTypes = new int[typeLenght];
		for (int i = 0; i < typeLenght; i++) {
			int fileType = FileItem.getTypeByExtension(extensions[i]);
			fileTypes[i] = fileType;
		}

		scanTool.scanPath(paths, extensions, fileTypes,  0);
	}

   /**
	* 1、源文件排序
	* 2、查询本地书架
	* 3、显示各样式tag
    */
	// 排序
	private void sortAndMark(ArrayList<ShelfItem> files){
		if (files == null || files.size() == 0)
			return;
		// The sort choice comes from preferences and defaults to 2 when unset; 1 adds
		// initial-letter headers, 2 adds time headers, any other index sorts without headers.
		int sortIndex=SPHelper.getInstance().getInt("fileSortTypeIndex",2);
		final Comparator<ShelfItem> comparator =FileComparators.getComparator(sortIndex,true);
		if (files != null && (!files.isEmpty()) && comparator != null) {
			Collections.sort(files, comparator);
			switch (sortIndex) {
			case 1://书名
				//扫描：插入字母标签
				BookShelfManager.getInstance().groupByInitial(files);
				break;
			case 2: //修改时间
				BookShelfManager.getInstance().insertLetterHeaders(files);
				break;
			default:
				break;
			}
			/**
			 * 源文件放到排序后需要查询是否已经存在本地书架
			 */
			ArrayList<BookItem> dbBooks = DBAdapter.queryALLBook();
			// With no library records, no item is marked, but the sorted list with its headers is
			// still what the listener gets.
			if (dbBooks==null||dbBooks.size()==0)
				   return;
			for (BookItem book : dbBooks) {
				// Records with an empty file path or with mAddToShelf equal to 1 are not matched
				// against the scan.
				if (TextUtils.isEmpty(book.mFile)||book.mAddToShelf==1)
					continue;
				// A name splits into exactly two parts when it has one underscore, e.g.
				// "abc_01.txt" gives ["abc", "01.txt"].
				boolean isCartonBook=false;//文件名是否为 前缀_后缀 两段形式
				String[] sArray = null ;//按 _ 拆分后的文件名
				String fileFolder=new File(book.mFile).getParent();
				String curFileName=new File(book.mFile).getName();

				if (!TextUtils.isEmpty(curFileName) && curFileName.contains("_")) {
					sArray = curFileName.split("_");
					if (sArray.length == 2) {
						isCartonBook=true;
					}
				}
				// Header rows keep the default empty path, so the isEmpty check skips them.
				for (ShelfItem item : files) {
					if (TextUtils.isEmpty(item.path))
						continue;
					// An exact path match marks the item; for plain names the search stops there,
					// while two-part names keep scanning so siblings can also be marked.
					if (item.path.equals(book.mFile)) {
						item.onShelf=true;
						if (!isCartonBook)
							break;
					}else {
						// A sibling in the same folder whose two-part name shares the prefix is
						// marked too, e.g. "abc_02.txt" next to a record for "abc_01.txt".
						String tmpFolder=new File(item.path).getParent();
						if (tmpFolder.equals(fileFolder)) {
							String fileName=new File(item.path).getName();
							if (!TextUtils.isEmpty(fileName)&!TextUtils.isEmpty(curFileName)) {
								if (isCartonBook) {
									String[] sArray1 = null ;
									sArray1=fileName.split("_");
									if (sArray1.length == 2 && sArray.length == 2) {
										if(sArray1[0].equals(sArray[0])){
											item.onShelf=true;
										}
									}
								}

							}
						}
					}
				}

			}


		}
	}


}
