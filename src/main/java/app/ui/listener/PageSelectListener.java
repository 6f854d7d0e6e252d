/*
 * Callback taking a selected index; FLAG_FIRST and FLAG_SECOND are 1 and 2.
 */
package app.ui.listener;

public interface PageSelectListener {

    int FLAG_FIRST = 1;
    int FLAG_SECOND = 2;

    void onPageSelected(int index);
}
