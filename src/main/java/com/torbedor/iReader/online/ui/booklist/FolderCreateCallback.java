/*
 * Handles errors from a folder row's create button. Codes 31213 through 31220 become an inline
 * label on that row, and other codes become a toast. It records the FolderItem itself and then
 * calls updateFolderItem, which removes that same entry by position and adds an equal one, so the
 * row ends with one item and the adapter is notified twice.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.iReader.app.APP;

public class FolderCreateCallback implements ActivityBookListCreater.CreateCallback {
    private final FolderItemClickListener clickListener;

    public FolderCreateCallback(FolderItemClickListener FolderItemClickListener) {
        this.clickListener = FolderItemClickListener;
    }

    @Override
    public void onError(int code, String message) {
        if (code >= 31213 && code <= 31220) {
            // FolderItem is an inner class, so it needs the activity instance to be created.
            ActivityBookListCreater.FolderItem folderItem = clickListener.adapter.creater.new FolderItem();
            folderItem.label = message;
            folderItem.position = clickListener.position;
            folderItem.updatedPosition = clickListener.position;
            folderItem.labelPosition = clickListener.position;
            clickListener.adapter.creater.folderItems.remove(folderItem);
            clickListener.adapter.creater.folderItems.add(folderItem);
            clickListener.adapter.notifyDataSetChanged();
            clickListener.adapter.creater.updateFolderItem(message, clickListener.position);
        } else {
            APP.showToast(message);
        }
    }

    @Override
    public void onFinish() {

    }
}
