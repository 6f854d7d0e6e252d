/*
 * Shows one row of chapter download cells, with one cell per column as given by
 * CartoonUtil.getCartoonColumnCount; every cell starts invisible. bindData puts a HeadInfo on each
 * shown cell as a tag. updateProgress, selectChapter and refreshItems later read that tag to find
 * a cell by chapter index. Each cell's state comes from a DownloadTask, either passed in or looked
 * up in DownloadManager, plus its selection under the "Cartoon_Download_Edit" key in
 * CartoonSelection. editMode is read only when a cell's state is rebuilt.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import cartoon.CartoonUtil;

import app.download2.DownloadManager;
import app.download2.HeadInfo;

import app.cartoon.download.CartoonSelection;

import app.download3.DownloadTask;

public class CartoonDownDetailListItem extends LinearLayout {

    /**
     * bindData attaches this listener to each cell it fills, so changing it through
     * setChildClickListener reaches only cells bound after the change.
     */
    public View.OnClickListener clickListener;

    /**
     * Passed to bindState whenever a cell's state is rebuilt; setting it repaints nothing until
     * refreshItems, bindData or updateProgress runs.
     */
    public boolean editMode;

    public CartoonDownDetailListItem(Context context, OnClickListener listener) {
        super(context);
        clickListener = listener;
        initViews(context);
    }

    public void setChildClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    private void initViews(Context context) {
        int margin = Util.dipToPixel2(getContext(), 7);
        int smallMargin = Util.dipToPixel2(getContext(), 5);
        setPadding(0, 0, 0, margin);

        int columnCount = CartoonUtil.getCartoonColumnCount(context);
        CartoonDownloadView view;
        LayoutParams params;
        for (int i = 0; i < columnCount; i++) {
            view = new CartoonDownloadView(getContext());
            // Each cell is 45dp tall with weight 1, so in this horizontal row the cells share the
            // width equally.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel2(getContext(), 45));
            params.weight = 1;
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.topMargin = smallMargin;
            params.bottomMargin = smallMargin;
            // Cells stay hidden until bindData gives them a HeadInfo; hidden cells still keep
            // their share of the row.
            view.setVisibility(View.INVISIBLE);
            addView(view, params);
        }
    }

    /**
     * This constructor leaves clickListener null, so cells bound before setChildClickListener is
     * called get no listener.
     */
    public CartoonDownDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void bindData(ArrayList<HeadInfo> data) {
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // Entries fill cells from the left and the list is expected to hold no more entries than
        // cells; for example, 3 columns and 2 entries show cells 0 and 1 and clear cell 2.
        final int size = data == null ? 0 : data.size();
        int i = 0;
        for (; i < size; i++) {
            CartoonDownloadView v = (CartoonDownloadView) getChildAt(i);
            v.setVisibility(View.VISIBLE);
            HeadInfo headInfo = data.get(i);
            v.setTag(R.id.tag_key, headInfo);
            v.setOnClickListener(clickListener);
            updateItemView(v, headInfo);
        }
        for (; i < childCount; i++) {
            CartoonDownloadView v = (CartoonDownloadView) getChildAt(i);
            if (v != null) {
                // Clearing the tag keeps the lookups by chapter index from matching a hidden cell
                // left over from an earlier bind.
                v.setTag(R.id.tag_key, null);
                v.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * @param task 当前下载的任务
     */
    public boolean updateProgress(int index, DownloadTask task) {
        // Finds the first cell whose bound HeadInfo has this chapter index, redraws it from the
        // given task and returns true; returns false when this row holds no such chapter.
        final int childCount = getChildCount();
        int i = 0;
        for (; i < childCount; i++) {
            CartoonDownloadView v = (CartoonDownloadView) getChildAt(i);
            HeadInfo info = (HeadInfo) v.getTag(R.id.tag_key);
            if (info != null && info.index == index) {
                // With no task, the fixed status 4 and progress 100.0 are passed, the same
                // fallback that updateItemView uses.
                v.bindState(task == null ? 4 : task.status, task == null ? 100.0 : task.getProgress(), false, editMode, info.path, true);
                v.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", info.index));
                v.setVisibility(View.VISIBLE);
                v.invalidate();
                return true;
            }
        }
        return false;
    }

    public boolean selectChapter(int index) {
        final int childCount = getChildCount();
        CartoonDownloadView v = null;
        HeadInfo info = null;
        for (int i = 0; i < childCount; i++) {
            v = (CartoonDownloadView) getChildAt(i);
            info = (HeadInfo) v.getTag(R.id.tag_key);
            if (info == null || info.index != index) {
                continue;
            }

            // Only the selection flag is refreshed here; download state stays as last bound.
            v.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", info.index));
            return true;
        }

        return false;
    }

    /**
     * Rebuilds every bound cell from DownloadManager's current job and returns whether any cell
     * was bound at all.
     */
    public boolean refreshItems() {
        final int childCount = getChildCount();
        boolean refresh = false;
        for (int i = 0; i < childCount; i++) {
            CartoonDownloadView v = (CartoonDownloadView) getChildAt(i);
            HeadInfo info = (HeadInfo) v.getTag(R.id.tag_key);
            if (info != null) {
                updateItemView(v, info);
                refresh = true;
            }
        }
        return refresh;
    }

    private void updateItemView(CartoonDownloadView v, HeadInfo info) {
        // The job is found by the chapter's key and index, so a chapter with no job takes the task
        // == null fallback below.
        final DownloadTask task = DownloadManager.getInstance().getJobInfo(info.key, info.index);
        v.bindState(task == null ? 4 : task.status, task == null ? 100.0 : task.getProgress(), false, editMode, info.path, true);
        v.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", info.index));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
