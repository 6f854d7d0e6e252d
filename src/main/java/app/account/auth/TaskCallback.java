package app.account.auth;

/**
 * 任务执行状态监听器
 */
public interface TaskCallback {

    /**
     * 开始执行
     */
    void onStart();

    /**
     * 任务执行完成
     */
    void onFinish();

    /**
     * 任务失败
     *
     * @param errno status code
     * @param msg   hint message
     */
    void onFailure(int errno, String msg);

}
