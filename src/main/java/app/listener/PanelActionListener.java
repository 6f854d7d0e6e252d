/*
 * Callbacks a panel raises when it resets, changes progress, shows, switches page or changes
 * title; the two boolean methods let the listener answer on intercepting and handling.
 */
package app.listener;

public interface PanelActionListener {
    void onReset();
    void onProgressChanged(int progress);
    boolean shouldIntercept(boolean isOpen);

    void onShow();

    void onPageSelected(int position);

    void onTitleChanged(String title);

    boolean shouldHandle(boolean load);
}
