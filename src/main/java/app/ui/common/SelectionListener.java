/*
 * Callback receiving the int position of a selected item.
 */
package app.ui.common;

public interface SelectionListener {
    void onSelected(int position);
}
