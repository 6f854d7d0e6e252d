package app.window;

/**
 * States passed to onShowState are the MODE values 1 to 4 below.
 */
public interface ShowStateListener {

    /**
     * 当前状态在书城 窗口 个人中心
     */
    int MODE_ONE = 1;
    int MODE_TWO = 2;
    int MODE_THREE = 3;
    int MODE_FOUR = 4;

    /**
     * 通过state进行不同pop的回调
     * @param state
     */
    void onShowState(int state);

}
