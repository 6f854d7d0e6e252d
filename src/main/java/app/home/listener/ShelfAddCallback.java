/*
 * A batch listener for adding local files to the shelf in which only onFinished acts. It hides the
 * progress dialog, shows the success count in a toast and refreshes the book list.
 */
package app.home.listener;

import android.os.Handler;
import android.text.Html;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.read.R;

import app.book.FileItem;

import app.storage.LocalFileManager;

import java.util.ArrayList;

public class ShelfAddCallback implements LocalFileManager.BatchListener {
    public final HomeBookShelfFragment bookShelfFragment;

    public ShelfAddCallback(HomeBookShelfFragment bookShelfFragment) {
        this.bookShelfFragment = bookShelfFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onItemProcessed(FileItem fileItem) {

    }

    @Override
    public void onFinished(ArrayList<FileItem> items, int successCount) {
        APP.hideProgressDialog();
        // successCount is formatted into the string resource first, and the result is then parsed
        // as HTML, so markup in the resource is shown styled.
        APP.showToast(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), successCount)));
        Handler handler = bookShelfFragment.handler;
        // With no handler, the toast still shows but the list is not refreshed.
        if (handler != null) {
            handler.post(() -> bookShelfFragment.refreshBookList());
        }
    }
}
