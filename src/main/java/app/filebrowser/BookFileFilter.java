/*
 * Decides which directory entries a file browser lists: directories pass or fail together by
 * acceptDirectories, and files pass when the text after their last dot, upper-cased, is in
 * extensionSet. Each accept call also leaves the checked File and its hidden flag in public fields
 * for the caller to read.
 */
package app.filebrowser;

import app.util3.StringUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashSet;

/**
 * \brief 文件/目录过滤器
 * <p>
 * BookFileFilter accepts files by extension and optionally directories.
 */
public class BookFileFilter implements FilenameFilter {

	public static final String[] BOOK_EXTENSIONS = { "EBK2", "EBK3", "TXT", "EPUB", "CHM", "UMD", "OPUB", "MOBI" };
	public static final String[] BOOK_TYPES = { "EBK", "TXT", "EPUB", "CHM", "UMD", "OPUB" };
	public static final String[] IMAGE_EXTENSIONS = { "JPG", "JPEG", "PNG", "BMP" };

	/**
	 * Accepted extension set
	 */
	public HashSet<String> extensionSet = new HashSet<String>();
	/**
	 * boolean acceptDirectories is set true if the filter should accept directories
	 */
	public boolean acceptDirectories = false;
	/**
	 * Set by every accept call, so these describe only the most recently checked entry.
	 */
	public File currentFile;
	public boolean hidden;

	public BookFileFilter(String[] fileExtensions, boolean acceptDirectories)
	{
		this.acceptDirectories = acceptDirectories;
		if (fileExtensions != null)
			for (String extension : fileExtensions)
				//insert each extension in to the hashset
				extensionSet.add(extension);
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		currentFile = new File(dir + File.separator + filename);
		hidden = currentFile.isHidden();
		if (currentFile.isDirectory())
			return acceptDirectories;
		// Matching is done in upper case, so extensionSet must hold upper-case entries: "a.txt"
		// yields "TXT", and a name with no dot, such as "README", is rejected.
		int dotIndex = filename.lastIndexOf('.');
		if (dotIndex != -1)
			return hasSupportedExtension((String) filename.subSequence(dotIndex + 1, filename.length()));
		return false;
	}

	public boolean isAcceptedName(String name)
	{
		return StringUtils.isNullText(name) ? false : extensionSet.contains(name.toUpperCase());
	}

	public boolean hasSupportedExtension(String filename)
	{
		return extensionSet.contains(filename.toUpperCase());
	}
}
