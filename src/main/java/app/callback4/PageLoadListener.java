package app.callback4;

/**
 * 加载进度回调接口。
 */
public interface PageLoadListener {

    /**
     * 加载进度
     *
     * @param currentPage 当前页码
     * @param totalPages  总页码
     */
    void onProgress(int currentPage, int totalPages);

}
