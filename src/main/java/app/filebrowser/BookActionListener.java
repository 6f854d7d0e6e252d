package app.filebrowser;

import app.book.FileItem;

/**
 * \brief 事件触发
 * <p>
 * BookActionListener is notified when the status of a file item changes.
 */
public interface BookActionListener {
	/**
	 * Receives the changed item and its new status code.
	 */
	public void onItemStatusChanged(FileItem fileItem, int status);
}
