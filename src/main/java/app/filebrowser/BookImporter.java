/*
 * Turns one selected book file into a stored book record: it builds a BookItem from the path,
 * prepares a cover image according to the format code, fills metadata for some formats, picks a
 * shelf category, inserts the record and then queues a feature task. Two entry points share this
 * flow: analyzeItem starts from a FileItem gated by its initialized flag, and analyzeBookPath
 * starts from a ShelfItem gated by its selected flag and its sort index. Both return true when the
 * book was handled and false when it was skipped or when an exception was caught and logged.
 */
package app.filebrowser;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import app.book.FileItem;
import app.crypto.NoOpHolder;
import app.localsearch.ShelfItem;
import app.util3.BitmapHelper;
import cartoon.CartoonUtil;

import java.io.File;

public final class BookImporter
{
	/** \brief 数据库操作对象 */
	public DBAdapter dbAdapter = DBAdapter.getInstance();

	public boolean analyzeItem(FileItem fileItem, boolean ignoreState, boolean local)
	{
		// This runs before the null check, so a null fileItem throws here; any Throwable is
		// printed and ignored, and the check below then returns false.
		try
		{
			if (fileItem.file != null && fileItem.file.exists())
			{
			    int fileType = fileItem.getType();
			    long fileSize = fileItem.file.length();
				NoOpHolder.noop(fileType, fileSize);
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}

		boolean isAnalyOver = false;
		try
		{
			// The initialized flag is the selection mark toggled in the list adapter; ignoreState
			// imports the item regardless of it.
			if (fileItem == null || (!fileItem.initialized && !ignoreState))
			{
				return isAnalyOver;
			}

			String filePath = fileItem.getAbsolutePath();
			BookItem bi = null;
			String coverPath = PATH.coverJpgOfName(filePath);
			int formatCode = fileItem.getFormatCode();
			// Every branch except 12 creates the BookItem; code 12 leaves bi null, so the method
			// later returns true without any dbAdapter insert.
			switch (formatCode)
			{
				case 2:
					bi = new BookItem(filePath);
					// 如果封面图片不存在，需动态生产
					File coverFile = new File(coverPath);
					// The cover is extracted into a temporary image named after the path's
					// hashCode under the image cache, shrunk into a thumbnail at coverPath, and
					// then the temporary file is deleted; an exception from the thumbnail step is
					// printed and the book is still stored.
					if (!coverFile.exists())
					{
						String imgFile = PATH.getImageCachePath() + bi.mFile.hashCode();
						boolean isGetSuccess = core.extractCover(bi.mFile, imgFile);

						if (isGetSuccess)
						{
							try
							{
								BitmapHelper.createCoverThumbnail(imgFile, coverPath);
								FILE.delete(imgFile);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					bi.mCoverPath = coverPath;
					break;
				case 8:
				case 9:
				case 10:
					bi = new BookItem(filePath);
					// 已有的封面图片移到封面路径
					File sourceFile = new File(PATH.coverImagePath(filePath));
					File targetFile = new File(coverPath);
					// An existing image at coverImagePath is moved to coverPath; the rename result
					// is not checked, and mCoverPath is set either way.
					if (sourceFile.exists())
					{
						sourceFile.renameTo(targetFile);
					}
					bi.mCoverPath = coverPath;
					break;
				case 12:
					// The file is passed to PDFBooksAdapter.addBookToLocalBookStore only when
					// isFileIdentityExist is false; a PDF that is already known still counts as
					// handled.
					boolean pdfExist = PDFBooksAdapter.getInstance().isFileIdentityExist(filePath);
					if (!pdfExist)
					{
						Book_PDF pdf = PDFBooksAdapter.getInstance().addBookToLocalBookStore(filePath, local);
						pdf.toBookItem().mCoverPath = pdf.getCoverPath();
					}
					isAnalyOver = true;
					break;
				case 5:
					bi = new BookItem(filePath);
					Book_Property property = LayoutCore.getFileBookProperty(filePath);
					if (property != null)
					{
						bi.mAuthor = property.getBookAuthor();
						bi.mBookID = property.getBookId();
						bi.mName = property.getBookName();
					}
					int bookType = -1;
					if (property != null)
					{
						bookType = property.getZYBookType();
						// Type 1 copies the magazine id and name into the resource fields; type 2
						// hands the file to CartoonUtil and returns true at once, so no cover or
						// shelf record is made.
						if (bookType == 1)
						{
							bi.mResourceType = bookType;
							bi.mResourceId = property.getBookMagazineId();
							bi.mResourceName = property.getBookMagazineName();
						} else if (bookType == 2)
						{
							int paintId = property.getCartoonPaintId();
							CartoonUtil.moveBookFileIfNew(filePath, String.valueOf(bi.mBookID), paintId, 1);
							return true;
						}
					}
					// 如果封面图片不存在，需动态生产
					File coverFile2 = new File(coverPath);
					if (!coverFile2.exists() && bookType != 2)
					{
						String imgFile2 = PATH.getImageCachePath() + bi.mFile.hashCode();
						boolean isGetSuccess = core.extractCover(bi.mFile, imgFile2);

						if (isGetSuccess)
						{
							try
							{
								BitmapHelper.createCoverThumbnail(imgFile2, coverPath);
								FILE.delete(imgFile2);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					bi.mCoverPath = coverPath;
					break;
				default:
					bi = new BookItem(filePath);
					break;
			}

			// A book whose name is "help" is skipped and reported as not imported.
			if (bi == null || bi.mName.equals("help"))
			{
				return isAnalyOver;
			}
			bi.mType = formatCode;
			bi.mReadTime = System.currentTimeMillis();
			bi.mClass = "书架";

			// For EPUB items the resource id, name and type are read from the file's properties,
			// overwriting any values set in the switch.
			if (fileItem.isEpub())
			{
				Book_Property property = LayoutCore.getFileBookProperty(fileItem.getAbsolutePath());
				if (property != null)
				{
					bi.mResourceId = property.getBookMagazineId();
					bi.mResourceName = property.getBookMagazineName();
					bi.mResourceType = property.getZYBookType();
				}
			}

			if (local)
			{
				// In the local library the parent folder becomes the category unless it is the
				// storage root. With storage dir "/sdcard", "/sdcard/Novels/a.txt" has parent
				// "Novels" and goes through localInsertBook with that class, while "/sdcard/a.txt"
				// has parent "sdcard" and keeps the default class through insertBook. "0" is used
				// as the root name when the storage path splits into no parts.
				String[] levels = bi.mFile.split("/");
				String ext2StorageName = SDCARD.getStorageDir();
				String[] ext2StorageLevels = ext2StorageName.split("/");
				String storageName = ext2StorageLevels.length > 0 ? ext2StorageLevels[ext2StorageLevels.length - 1] : "0";
				// 本地书库，把子目录作为分类
				if (levels.length >= 2 && !storageName.equals(levels[levels.length - 2]))
				{
					bi.mClass = levels[levels.length - 2];
					dbAdapter.localInsertBook(bi, 3);
				} else
				{
					dbAdapter.insertBook(bi);
				}
			} else
			{
				dbAdapter.insertBook(bi);
			}

			// This is reached only after the record is inserted, and isAnalyOver becomes true only
			// after it; an exception anywhere before is logged and yields false.
			TaskMgr.getInstance().addFeatureTask(28);
			isAnalyOver = true;
		} catch (Exception e)
		{
			LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
		}
		return isAnalyOver;
	}

	/**
	 * Same flow as analyzeItem, but the item comes from a ShelfItem: selected gates it,
	 * mapToSortIndex supplies the format code, and the EPUB check uses
	 * FileItem.detectTypeFromPath(path) == 5.
	 */
	public boolean analyzeBookPath(ShelfItem item, boolean ignoreState, boolean local)
	{
		// item.path is read before the null check, so a null item throws here and the Throwable is
		// swallowed; the check below then returns false.
		try
		{
			File file = new File(item.path);
			if (file.exists())
			{
				int fileType = item.type;
				long fileSize = file.length();
				NoOpHolder.noop(fileType, fileSize);
			}
		} catch (Throwable e)
		{
			e.printStackTrace();
		}

		boolean isAnalyOver = false;
		try
		{
			if (item == null || (!item.selected && !ignoreState))
			{
				return isAnalyOver;
			}

			String filePath = item.path;
			BookItem bi = null;
			String coverPath = PATH.coverJpgOfName(filePath);
			int formatCode = item.mapToSortIndex();
			switch (formatCode)
			{
				case 2:
					bi = new BookItem(filePath);
					// 如果封面图片不存在，需动态生产
					File coverFile = new File(coverPath);
					if (!coverFile.exists())
					{
						String imgFile = PATH.getImageCachePath() + bi.mFile.hashCode();
						boolean isGetSuccess = core.extractCover(bi.mFile, imgFile);

						if (isGetSuccess)
						{
							try
							{
								BitmapHelper.createCoverThumbnail(imgFile, coverPath);
								FILE.delete(imgFile);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					bi.mCoverPath = coverPath;
					break;
				case 8:
				case 9:
				case 10:
					bi = new BookItem(filePath);
					// 已有的封面图片移到封面路径
					File sourceFile = new File(PATH.coverImagePath(filePath));
					File targetFile = new File(coverPath);
					if (sourceFile.exists())
					{
						sourceFile.renameTo(targetFile);
					}
					bi.mCoverPath = coverPath;
					break;
				case 12:
					boolean pdfExist = PDFBooksAdapter.getInstance().isFileIdentityExist(filePath);
					if (!pdfExist)
					{
						Book_PDF pdf = PDFBooksAdapter.getInstance().addBookToLocalBookStore(filePath, local);
						pdf.toBookItem().mCoverPath = pdf.getCoverPath();
					}
					isAnalyOver = true;
					break;
				case 5:
					bi = new BookItem(filePath);
					Book_Property property = LayoutCore.getFileBookProperty(filePath);
					if (property != null)
					{
						bi.mAuthor = property.getBookAuthor();
						bi.mBookID = property.getBookId();
						bi.mName = property.getBookName();
					}
					// magazineType plays the same role as bookType in analyzeItem: 1 fills the
					// resource fields, and 2 moves the file via CartoonUtil and returns true.
					int magazineType = -1;
					if (property != null)
					{
						magazineType = property.getZYBookType();
						if (magazineType == 1)
						{
							bi.mResourceType = magazineType;
							bi.mResourceId = property.getBookMagazineId();
							bi.mResourceName = property.getBookMagazineName();
						} else if (magazineType == 2)
						{
							int paintId = property.getCartoonPaintId();
							CartoonUtil.moveBookFileIfNew(filePath, String.valueOf(bi.mBookID), paintId, 1);
							return true;
						}
					}
					// 如果封面图片不存在，需动态生产
					File coverFile2 = new File(coverPath);
					if (!coverFile2.exists() && magazineType != 2)
					{
						String imgFile2 = PATH.getImageCachePath() + bi.mFile.hashCode();
						boolean isGetSuccess = core.extractCover(bi.mFile, imgFile2);

						if (isGetSuccess)
						{
							try
							{
								BitmapHelper.createCoverThumbnail(imgFile2, coverPath);
								FILE.delete(imgFile2);
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					bi.mCoverPath = coverPath;
					break;
				default:
					bi = new BookItem(filePath);
					break;
			}

			if (bi == null || bi.mName.equals("help"))
			{
				return isAnalyOver;
			}
			bi.mType = formatCode;
			bi.mReadTime = System.currentTimeMillis();
			bi.mClass = "书架";

			if (FileItem.detectTypeFromPath(item.path) == 5)
			{
				Book_Property property = LayoutCore.getFileBookProperty(item.path);
				if (property != null)
				{
					bi.mResourceId = property.getBookMagazineId();
					bi.mResourceName = property.getBookMagazineName();
					bi.mResourceType = property.getZYBookType();
				}
			}

			// Same category rule as analyzeItem: the parent folder name becomes the class unless
			// it matches the last segment of the storage directory.
			if (local)
			{
				String[] levels = bi.mFile.split("/");
				String ext2StorageName = SDCARD.getStorageDir();
				String[] ext2StorageLevels = ext2StorageName.split("/");
				String storageName = ext2StorageLevels.length > 0 ? ext2StorageLevels[ext2StorageLevels.length - 1] : "0";
				// 本地书库，把子目录作为分类
				if (levels.length >= 2 && !storageName.equals(levels[levels.length - 2]))
				{
					bi.mClass = levels[levels.length - 2];
					dbAdapter.localInsertBook(bi, 3);
				} else
				{
					dbAdapter.insertBook(bi);
				}
			} else
			{
				dbAdapter.insertBook(bi);
			}

			TaskMgr.getInstance().addFeatureTask(28);
			isAnalyOver = true;
		} catch (Exception e)
		{
			LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
		}
		return isAnalyOver;
	}
}
