/*
 * Holds a file item together with a checked flag; it has no behaviour.
 */
package app.filebrowser;

import app.book.FileItem;

/**
 * \brief 选中文件
 */
public class FileSelection {
	public FileItem fileItem;
	public boolean checked;
}
