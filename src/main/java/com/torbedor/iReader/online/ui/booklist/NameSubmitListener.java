/*
 * Connects the rename dialog to doCreateBookList. The typed title names the new list, while
 * originTitle, the folder's classify name, still picks which local books it holds.
 * NameDialogCreateCallback reads its clickListener and dialog fields.
 */
package com.torbedor.iReader.online.ui.booklist;

import app.booklist.BookListNameDialog;

public class NameSubmitListener implements BookListNameDialog.OnSubmitListener {
    final FolderItemClickListener clickListener;
    private final String          originTitle;
    final         BookListNameDialog            dialog;

    public NameSubmitListener(FolderItemClickListener folderItemClickListener, String originTitle, BookListNameDialog dialog) {
        this.clickListener = folderItemClickListener;
        this.originTitle = originTitle;
        this.dialog = dialog;
    }

    @Override
    public void onSubmit(String newTitle) {
        clickListener.adapter.creater.doCreateBookList(newTitle, originTitle, true, new NameDialogCreateCallback(this));
    }
}
