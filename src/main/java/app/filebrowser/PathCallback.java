package app.filebrowser;

/**
 * \brief 单项回调函数
 * <p>
 * PathCallback receives one file path.
 */
public interface PathCallback {
	/**
	 * Receives the single chosen path.
	 */
	void onPathSelected(String filePath);
}
