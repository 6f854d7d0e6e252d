/*
 * Single-method callback invoked when the back key is pressed; implementers return a boolean
 * result.
 */
package app.event;

/**
 * 点击返回键事件
 *
 */
public interface BackPressListener {

    boolean onBackPressed();
}
