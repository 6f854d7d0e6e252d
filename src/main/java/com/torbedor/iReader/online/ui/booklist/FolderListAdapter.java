/*
 * Lists the activity's classify names, one row per name, each with a create button. Rows are
 * redrawn from shared activity state: classifyNames gives the titles and count, and folderItems
 * gives per-row labels and created state. Changing folderItems and then calling
 * notifyDataSetChanged updates the rows.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Iterator;

public class FolderListAdapter extends BaseAdapter {
    public final ActivityBookListCreater creater;

    public FolderListAdapter(ActivityBookListCreater creater) {
        this.creater = creater;
    }

    @Override
    public int getCount() {
        // The list calls getCount before drawing rows, so folderItems is created lazily here; the
        // count itself does not depend on it.
        if (creater.folderItems == null) {
            creater.folderItems = new ArrayList<ActivityBookListCreater.FolderItem>();
        }
        return creater.classifyNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null, which the row-tap handler treats as empty and
        // ignores.
        if (position >= creater.classifyNames.length) {
            return null;
        }
        return creater.classifyNames[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views come back with an earlier row's state. Every part set below is therefore
        // reset first: prompt hidden, default button text and color, new tag and listener. Without
        // this reset a row could show another row's label.
        if (convertView == null) {
            convertView = LayoutInflater.from(creater)
                    .inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_title_text)).setText
                (creater.classifyNames[position]);
        TextView prompt = (TextView) convertView.findViewById(R.id.booklist_filter_prompt_create_booklist_folder);
        prompt.setVisibility(View.GONE);
        TextView createButton = (TextView) convertView.findViewById(R.id.book_list__create_book_list__auto_create_item_create_button);
        createButton.setText(APP.getString(R.string.book_list__general__create_to_book_list));
        createButton.setTextColor(APP.getResources().getColor(R.color.book_list__general__e8554d));
        createButton.setTag(creater.classifyNames[position]);
        createButton.setOnClickListener(new FolderItemClickListener(this, position));

        if (creater.folderItems == null) {
            return convertView;
        }
        // Only the first FolderItem with this position is applied. Its label shows when
        // labelPosition matches, and a matching updatedPosition switches the button to the update
        // text in a fixed color.
        Iterator<ActivityBookListCreater.FolderItem> iterator = creater.folderItems.iterator();
        while (iterator.hasNext()) {
            ActivityBookListCreater.FolderItem next = iterator.next();
            if (next.position == position) {
                if (next.labelPosition == position) {
                    prompt.setVisibility(View.VISIBLE);
                    prompt.setText(next.label);
                }
                if (next.updatedPosition == position) {
                    createButton.setText(APP.getString(R.string.booklist_create_booklist_update_title));
                    createButton.setTextColor(Color.parseColor("#8BB900"));
                }
                break;
            }
        }
        return convertView;
    }
}
