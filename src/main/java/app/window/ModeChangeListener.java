package app.window;

/**当前切换 书城,窗口,我的 触发,去执行不同逻辑事件
 */
public interface ModeChangeListener {

    /**
     * 当前状态在书城 窗口 个人中心
     */
    int MODE_ONE = 1;
    /**
     * The values match the MODE constants in ShowStateListener and WebWindowListener.
     */
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;

    /**
     * 通过state进行不同pop的回调
     * @param state
     */
    void onModeChange(int state);

}
