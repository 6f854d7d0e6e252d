/*
 * Click handler for one folder row's create button, bound to that row's position. While offline it
 * only shows a toast. If the row's FolderItem has a matching updatedPosition, the row counts as
 * created, and a BookListNameDialog seeded with the folder name lets the user submit a new title
 * through NameSubmitListener. Otherwise it creates a list straight from the folder's books, using
 * the classify name held in the button's tag.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.util.Iterator;

import app.booklist.BookListNameDialog;

public class FolderItemClickListener implements View.OnClickListener {
    final           FolderListAdapter adapter;
    final           int               position;

    public FolderItemClickListener(FolderListAdapter creator, int position) {
        this.adapter = creator;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // 如果没网，提示后返回
        if (Device.getDeviceInfoCode() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        // 如果当前文件夹项，已经创建好书单，弹出重命名dialog
        boolean hasCreated = false;
        if (adapter.creater.folderItems != null) {
            Iterator<ActivityBookListCreater.FolderItem> iterator = adapter.creater.folderItems.iterator();
            while (iterator.hasNext()) {
                ActivityBookListCreater.FolderItem next = iterator.next();
                // Stops at the first item for this position; updateFolderItem keeps only one per
                // row.
                if (next.position == position) {
                    if (next.updatedPosition == position) {
                        hasCreated = true;
                    }
                    break;
                }
            }

        }
        if (hasCreated) {
            // 展示一个dialog且输入书单名称，然后提交
            final BaseAdapter listAdapter = (BaseAdapter) adapter.creater.folderListView.getAdapter();
            final String originTitle = (String) listAdapter.getItem(FolderItemClickListener.this.position);
            BookListNameDialog dialog = new BookListNameDialog(adapter.creater, null, null, originTitle);
            dialog.setCallback(new NameSubmitListener(this, originTitle, dialog));
            dialog.show();
        } else {
            // 不存在dialog，直接创建书单
            adapter.creater.doCreateBookList((String) v.getTag(), (String) v.getTag(), true, new FolderCreateCallback(this));
        }
    }
}
