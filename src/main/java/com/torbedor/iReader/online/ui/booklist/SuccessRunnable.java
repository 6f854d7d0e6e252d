/*
 * Runs on the main thread after a successful create. It shows a toast, lets the CreateCallback
 * finish up, closes the creator screen, then opens the next one. Lists built from local books go
 * straight to their detail page. A list from a typed title opens ActivityBookListAddBook with the
 * new id and name.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.launcher.BookListNavigator;

public class SuccessRunnable implements Runnable {
    private final CreateResultCallback parent;
    private final int                  bookListId;

    public SuccessRunnable(CreateResultCallback parent, int bookListId) {
        this.parent = parent;
        this.bookListId = bookListId;
    }

    @Override
    public void run() {
        APP.showToast(R.string.book_list__general__create_book_list_success);
        if (parent.callback != null) {
            parent.callback.onFinish();
        }
        // finish only schedules the activity to close, so it still serves as the context for the
        // launches below.
        parent.creater.finish();
        // 跳转到书单详情
        if (parent.fromLocalBooks) {
            // 从本地书创建的书单，直接让它进详情
            BookListNavigator.openBookListDetailWithoutResult(parent.creater, bookListId + "");
        } else {
            // 跳转到添加书籍的窗口
            Intent intent = new Intent(parent.creater, ActivityBookListAddBook.class);
            intent.putExtra("BOOK_LIST_ID", bookListId);
            intent.putExtra("BOOK_LIST_NAME", parent.name);
            // PREVIOUS_IS_TOP treats the finishing creator as not the top activity for the new
            // one, and FORWARD_RESULT hands any result request made of the creator on to the
            // add-book screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            parent.creater.startActivity(intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        }
    }
}
