/*
 * Declares the operations a bookshelf screen exposes: state queries (loading, editable, deletable,
 * touch blocking), UI actions (toasts, dialogs, title, edit mode), and notifications for back,
 * cancel, messages, item clicks, refresh completion and book opening. bindCover pairs a cover view
 * with one of three edit modes and a confirm/dismiss listener.
 */
package app.callback5;

import android.content.DialogInterface;
import android.os.Message;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

import app.account.ShelfMessageHandler;
import app.book.CartoonChapter;

public interface BookshelfCallback {
    boolean isLoading();

    boolean isEditable();

    void showToast(String message);

    void onBack();

    void onMessage(Message msg);

    void onCancel();

    void setTitleVisible(String title, boolean visible);

    void setEditMode(boolean editMode);

    void onItemClick(CartoonChapter chapter);

    void bindCover(EditMode editMode, BookImageView bookImageView, BookshelfActionListener bookshelfActionListener);

    boolean canDelete();

    boolean shouldBlockTouch();

    void showDialog(String title, DialogInterface.OnDismissListener dismissListener);

    void onRefreshComplete();

    void onBookOpen(ShelfMessageHandler shelfMessageHandler);

    /**
     * Three cover states: normal viewing, editing, and editing while dragging.
     */
    enum EditMode {
        Normal,
        Edit_Normal,
        Edit_Drag
    }

    enum FilterMode {
        Normal,
        Filter
    }

    /**
     * Passed to bindCover so a cover can report a confirmed or dismissed action.
     */
    public interface BookshelfActionListener {
        void onConfirm();

        void onDismiss();
    }
}
