/*
 * Keeps a book's database row and its files on disk in step when the book is deleted or renamed,
 * deriving the cover path and the ".cache" path from the book path.
 */
package app.filebrowser;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

public final class BookFileOps
{
	/** \brief 数据库操作对象 */
	public DBAdapter dbAdapter = DBAdapter.getInstance();

	public boolean deleteBookAndFiles(String path)
	{
		// 删除本文件
		String cacheFilePath = PATH.cacheFilePath(path) + ".cache";
		String coverFilePath = PATH.coverJpgOfName(path);
		boolean ret = dbAdapter.queryBook(path) != null;
		dbAdapter.deleteBook(path);
		FILE.delete(path);
		FILE.delete(coverFilePath);
		FILE.delete(cacheFilePath);
		// Reports whether a database row existed, not whether any file delete succeeded.
		return ret;
	}

	public boolean renameBookFile(String oldPath, String newPath)
	{
		String oldCacheFilePath = PATH.cacheFilePath(oldPath) + ".cache";
		String newCacheFilePath = PATH.cacheFilePath(newPath) + ".cache";
		PATH.coverJpgOfName(oldPath);
		boolean isSuccess = false;
		BookItem bi = dbAdapter.queryBook(oldPath);

		isSuccess = FILE.rename(oldPath, newPath);
		if (isSuccess)
		{
			FILE.rename(oldCacheFilePath, newCacheFilePath);
		}
		// The result is the file rename outcome, then, when a row exists, whether the update
		// touched at least one row.
		if (bi != null && isSuccess)
		{
			bi.setFileName(newPath);
			if (dbAdapter.updateBook(bi) > 0)
			{
				isSuccess = true;
			}
			else
			{
				isSuccess = false;
			}
		}
		return isSuccess;
	}

}
