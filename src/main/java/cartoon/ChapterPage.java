/*
 * Holds one chapter-list entry (index, url, size) and checks whether its file is already on disk,
 * recording the pending-store value when it is not.
 */
package cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.Serializable;

import app.util3.StringUtils;
import app.download2.PendingStore;
import app.download3.DownloadTask;

/**
 * 动漫阅读器：章节页。
 *
 * <p>该类承载章节内某一页的基础信息，并记录本地文件检查的结果。</p>
 */
public class ChapterPage implements Serializable {

	public static final long serialVersionUID = 4073148979101354792L;

	public static final int TYPE_FIRST = 1;

	public static final int TYPE_SECOND = 2;

	public DownloadTask cartoonHelper;

	/** 页码。 */
	public int pageIndex;

	/** 文件大小。 */
	public int fileSize;

	/** 进度，检查本地文件时重置为 0。 */
	public double progress;

	/** 本地文件不存在时从待下载记录中取得的值。 */
	public String localPath;

	/** 章图地址。 */
	public String url;

	/** 本地页面文件是否已经存在。 */
	public boolean exists;

	/** 用于拼接本地路径的标识。 */
	public String filePath;

	public ChapterPage(String filePath, int index, String url, int fileSize) {
		this.pageIndex = index;
		this.filePath = filePath;
		this.url = url;
		this.fileSize = fileSize;
	}

	public boolean hasLocalPath() {
		return !StringUtils.isNullText(this.localPath);
	}

	/**
	 * 检查本地是否已经存在章图。
	 */
	public boolean checkLocalFile() {// 返回值真-->本地有缓存
		// Every check clears progress and localPath first, so a page that now exists carries no
		// stale pending value.
		this.progress = 0;
		this.localPath = "";
		// The file is located from filePath and pageIndex through PATH.epubPath.
		boolean exists = FILE.isExist(PATH.epubPath(this.filePath, String.valueOf(this.pageIndex)));
		if (!exists) {
			this.localPath = PendingStore.getInstance().getValue(this.filePath, this.pageIndex);
		}
		return exists;
	}
}
