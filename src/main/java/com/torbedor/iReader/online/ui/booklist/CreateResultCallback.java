/*
 * Turns BookListManager's create result into screen updates. It hides the progress dialog and
 * posts a SuccessRunnable or ErrorRunnable to the activity's main looper, so the screen's callback
 * runs on the main thread whatever thread delivered the result. The runnables read its
 * package-visible fields to reach the activity, the callback, the mode and the title.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.os.Handler;

import com.torbedor.iReader.app.APP;

import booklist.BookListManager;

public class CreateResultCallback implements BookListManager.CreateBookListCallback {
    final ActivityBookListCreater.CreateCallback       callback;
    final boolean                      fromLocalBooks;
    final String                       name;
    final ActivityBookListCreater creater;

    public CreateResultCallback(ActivityBookListCreater creater, ActivityBookListCreater.CreateCallback callback, boolean fromLocalBooks, String name) {
        this.creater = creater;
        this.callback = callback;
        this.fromLocalBooks = fromLocalBooks;
        this.name = name;
    }

    @Override
    public void onSuccess(int bookListId) {
        APP.hideProgressDialog();
        Handler handler = new Handler(creater.getMainLooper());
        handler.post(new SuccessRunnable(this, bookListId));
    }

    @Override
    public void onError(final int code, final String message) {
        // Only errors clear submitting, which lets the user try again; success finishes the screen
        // instead.
        creater.submitting = false;
        APP.hideProgressDialog();

        Handler handler = new Handler(creater.getMainLooper());
        handler.post(new ErrorRunnable(this, code, message));
    }

}
