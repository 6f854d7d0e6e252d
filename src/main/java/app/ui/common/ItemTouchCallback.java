/*
 * Callback for moving a list item between two positions, returning a boolean, and for dismissing
 * the item at a position.
 */
package app.ui.common;

public interface ItemTouchCallback {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
