/*
 * Callback interface that receives a changed key as a String.
 */
package app.mmkv;

/**
 * key 变化回调
 */
public interface KeyChangeListener {
    void onKeyChanged(String key);
}
