/*
 * Declares a callback with two no-argument methods, onPrepare and onFinish.
 */
package app.callback4;

/**
 * 进度回调接口
 */
public interface ProgressCallback {
    void onPrepare();
    void onFinish();
}
