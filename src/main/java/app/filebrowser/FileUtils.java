/*
 * Copies, moves, counts and deletes files and directory trees. The instance methods share one
 * cancelled flag: setCancelled(true) makes the recursive copy and delete loops stop before their
 * next entry and makes copyFile stop before writing its next block. Static helpers cover child
 * deletion, child counting, building a file-name regex and testing for an existing regular file.
 */
package app.filebrowser;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * \brief 文件操作
 * <p>
 * FileUtils use for operations like copy/delete .... file.
 */
public final class FileUtils {
	public static String lastPath = "";
	/**
	 * boolean cancelled is set true if copy, move or delete file should stopped now.
	 */
	public boolean cancelled = false;

	public static void deleteChildren(File fileOrDir) throws IOException
	{
		// The filter is used only for its side effect: each visited entry is deleted, directories
		// after their contents, and the returned array is discarded. fileOrDir itself is never
		// deleted, and IOExceptions from nested calls are ignored.
		fileOrDir.listFiles(new FileFilter()
		{
			@Override
			public boolean accept(File file)
			{
				try
				{
					if (file.isDirectory())
						deleteChildren(file);
					file.delete();
				} catch (IOException e)
				{
				}
				return true;
			}
		});
	}

	public boolean moveFile(File source, File target)
	{
		// After a successful rename the source path normally no longer exists, so deleteEntry
		// returns at once; it removes only what is still left there.
		if (source.renameTo(target))
		{
			deleteEntry(source, true);
			return true;
		}
		return false;
	}

	public void deletePath(String path, boolean deleteEntry)
	{
		File itemFile = new File(path);
		if (!itemFile.exists())
			return;

		if (itemFile.isDirectory())
		{
			File[] subEntries = itemFile.listFiles();
			// Children are deleted depth first, and passing deleteEntry as false empties a
			// directory but keeps it. Delete results are not checked, so nothing reports a partial
			// delete.
			for (int i = 0, size = subEntries != null ? subEntries.length : 0; i < size && !cancelled; i++)
			{
				if (subEntries[i].isDirectory())
				{
					deletePath(subEntries[i].getAbsolutePath(), true);
				}

				subEntries[i].delete();
			}
		}

		if (deleteEntry)
			itemFile.delete();
	}

	/**
	 * \brief Implement copying file
	 * 
	 * @param sourceFile
	 *            The file to copy
	 * @param targetFile
	 *            The file to write
	 * @return True if copying successfully
	 */
	public boolean copyFile(File sourceFile, File targetFile)
	{
		boolean flag = true;
		// 缓冲
		ByteBuffer bb = ByteBuffer.allocate(4096);
		try
		{
			FileInputStream fis = new FileInputStream(sourceFile.getPath());
			FileOutputStream fos = new FileOutputStream(targetFile.getPath());
			FileChannel inChannel = fis.getChannel();
			FileChannel outChannel = fos.getChannel();
			while (true)
			{
				// Cancellation is checked after each read, so a cancel drops the block just read
				// and returns false, leaving a partial target file.
				if (-1 == inChannel.read(bb))
				{
					flag = true;
					break;
				}

				// 是否取消了
				if (cancelled)
				{
					flag = false;
					break;
				}

				// flip readies the buffer for writing what was just read, and clear resets it for
				// the next read of up to 4096 bytes.
				bb.flip();
				outChannel.write(bb);
				bb.clear();
			}
			inChannel.close();
			outChannel.close();
			fis.close();
			fos.close();
		} catch (IOException e)
		{
			flag = false;
		}
		return flag;
	}

	public static int countChildren(File fileOrDir)
	{
		if (fileOrDir.isDirectory())
		{
			File[] children = fileOrDir.listFiles();
			return children != null ? children.length : 0;
		}
		return 0;
	}

	public boolean deleteEntry(File fileOrDir, boolean deleteSelf)
	{
		if (!fileOrDir.exists())
		{
			return true;
		}

		boolean ret = true;
		if (fileOrDir.isDirectory())
		{
			File[] subEntries = fileOrDir.listFiles();
			// An unlistable directory makes the result false, yet its own delete is still
			// attempted.
			ret = subEntries != null;
			for (int i = 0, size = subEntries != null ? subEntries.length : 0; i < size && !cancelled; i++)
			{
				if (subEntries[i].isDirectory())
				{

					if (!deleteEntry(subEntries[i], true))
					{
						ret = false;
						break;
					}
				}

				subEntries[i].delete();
			}
		}

		// A file is always removed; a directory is removed only when deleteSelf is true, and the
		// result is false if that delete fails.
		if (fileOrDir.isFile() || deleteSelf)
		{
			ret = ret && fileOrDir.delete();
		}

		return ret;
	}

	public boolean deleteIfFile(File entry)
	{
		if (!entry.exists())
		{
			return true;
		}

		boolean ret = true;
		if (entry.isDirectory())
		{
			File[] subEntries = entry.listFiles();
			for (int i = 0, size = subEntries.length; i < size && !cancelled; i++)
			{
				if (subEntries[i].isDirectory())
				{

					if (!deleteEntry(subEntries[i], true))
					{
						ret = false;
						break;
					}
				}

				subEntries[i].delete();
			}
		}

		// Unlike deleteEntry, a directory passed here is emptied but never removed itself.
		if (entry.isFile())
		{
			ret = ret && entry.delete();
		}

		return ret;
	}

	public boolean copyRecursive(File srcEntry, File destFileOrDir)
	{
		if (srcEntry.isDirectory())
		{
			File destDir = new File(destFileOrDir.getPath() + "/");
			if (!destDir.exists())
			{
				if (!destDir.mkdirs()) // try to mkdir
				{
					return false; // abort if failed.
				}
			}

			File[] subEntries = srcEntry.listFiles();
			int count = subEntries != null ? subEntries.length : 0;
			// The loop stops at the first child that fails to copy; a cancel ends the loop early
			// and still returns true for this directory.
			for (int i = 0; i < count && !cancelled; i++)
			{
				boolean flag = copyRecursive(subEntries[i], new File(destFileOrDir.getPath() + "/" + subEntries[i].getName()));
				if (!flag)
				{
					return false;
				}
			}
			return true;

		}
		return copyFile(srcEntry, destFileOrDir);
	}

	/**
	 * \brief To check whether cancelled
	 * 
	 * @return True if cancelled
	 */
	public boolean isCancelled()
	{
		return cancelled;
	}

	/**
	 * \brief Set flag to indicate whether cancel
	 * 
	 * @param cancelled
	 *            boolean
	 */
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	/**
	 * \brief Get the regular expression to filter file
	 * 
	 * @param fileNameSubstring
	 *            String
	 * @param includeFormats
	 *            String[]
	 * @return Regular expression string
	 */
	public static String buildFileNameRegex(final String fileNameSubstring, final String[] includeFormats)
	{
		String regular = null;
		// Example: "abc" with formats {"txt","epub"} gives ".*abc.*([.]txt$|[.]epub$)", and no
		// formats gives ".*abc.*". The substring and the formats are inserted unescaped, so any
		// regex characters in them keep their regex meaning.
		if (fileNameSubstring != null && !"".equals(fileNameSubstring))
		{
			regular = ".*" + fileNameSubstring + ".*";
		} else
		{
			regular = "" + ".*";
		}

		if (includeFormats.length > 0)
		{
			regular = regular + "(";
		}

		for (int i = 0; i < includeFormats.length; i++)
		{
			if (i > 0)
			{
				regular = regular + "|";
			}
			regular = regular + "[.]" + includeFormats[i] + "$";
		}

		if (includeFormats.length > 0)
		{
			regular = regular + ")";
		}
		return regular;
	}

	public static boolean isExistingFile(String folder)
	{
		if (TextUtils.isEmpty(folder))
			return false;

		File file = new File(folder);
		// True only for a path that exists and is not a directory.
		return (!file.isDirectory() && file.exists());
	}
}
