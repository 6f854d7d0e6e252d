package app.filebrowser;

/**
 * \brief 回调函数
 */
public interface Callback2 {
	/**
	 * Called when the operation finishes. No result is passed.
	 */
	void onComplete();
}
