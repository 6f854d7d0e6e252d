/*
 * Callback pair used by CreateBookListDialog: onItemClick receives the new list id, and onClear
 * follows an inline error.
 */
package app.booklist;

public interface BookSearchListener {

    public void onItemClick(int type);

    public void onClear();
}
