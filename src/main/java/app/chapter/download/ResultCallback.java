package app.chapter.download;

/**
 * 下载任务结果回调接口
 */
public interface ResultCallback {
    /**
     * 任务执行完成回调
     *
     * @param taskInfo 任务信息
     * @param success  是否成功（true=成功，false=失败）
     */
    void onResult(TaskInfo taskInfo, boolean success);
}
