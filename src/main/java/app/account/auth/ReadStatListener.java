/*
 * Receives read count, completed count and total seconds, plus step changes.
 */
package app.account.auth;

/**
 * 阅读统计监听器
 */
public interface ReadStatListener {

    void onReadStat(boolean success, int readNum, int readCompleteNum, int sumSecond);

    void onStepChanged(int step);
}
