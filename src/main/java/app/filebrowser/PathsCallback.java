package app.filebrowser;

/**
 * \brief 多项回调函数
 * <p>
 * PathsCallback receives several file paths.
 */
public interface PathsCallback {
	/**
	 * Receives every chosen path at once.
	 */
	void onPathsSelected(String[] filePaths);
}
