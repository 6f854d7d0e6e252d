/*
 * Renders rows of a file list: idle items get a label row from the superclass, while other items
 * get an icon row showing the title, the size and an add button. The button toggles the item's
 * initialized flag, which acts as its selection mark, asks the superclass to clear other
 * selections and tells the handler which path is now chosen. A row view is reused only when it
 * contains the icon view, and the rendered FileItem is stored as the row's tag.
 */
package app.filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;

import app.book.FileItem;

import java.util.ArrayList;

/**
 * \brief 适配器
 * <p>
 * FileListAdapter binds file items to list rows.
 */
public class FileListAdapter extends FileListAdapter2 {

    public FileListAdapter(Context context, Handler handler, ArrayList<FileItem> items, int fileType) {
        super(context, handler, items, fileType);
    }

    private void bindItemView(int position, final View convertView, final FileItem item) {
        LocalIconImageView imageView = (LocalIconImageView) convertView.findViewById(R.id.icon);
        final CompoundButton_EX cb = (CompoundButton_EX) convertView.findViewById(com.torbedor.read.R.id.defualt_compoundButton);
        TextView caption = (TextView) convertView.findViewById(com.torbedor.read.R.id.image_name_t);
        TextView comment = (TextView) convertView.findViewById(com.torbedor.read.R.id.image_type);

        // 设置标题
        caption.setText(item.title);

        // This is computed for every item but shown only for files: bytes divided by 1024 give KB,
        // and at 1024 KB or more the text switches to MB. For example, 3,145,728 bytes is 3072 KB,
        // shown as "3.00MB".
        double size = (double) item.file.length() / 1024;
        if (item.isDirectory()) {
            imageView.setSrcBitmap(com.torbedor.read.R.drawable.file_type_folder);
            // For folders item.size is shown with the item label and the button is hidden, so
            // folders cannot be selected here.
            comment.setText(String.format("%d", item.size) + APP.getString(com.torbedor.read.R.string.item));
            cb.setVisibility(View.INVISIBLE);
        } else {

            if (size < 1024) {
                comment.setText(String.format("%.2fKB", size));
            } else {
                comment.setText(String.format("%.2fMB", size / 1024));
            }

            cb.setVisibility(View.VISIBLE);
            imageView.setSrcBitmapPath(item.getAbsolutePath());
            cb.setChecked(item.initialized);
            if (item.initialized) {
                cb.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply_ed));
            } else {
                cb.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply));
            }
            // These are reapplied on every bind because a reused row keeps whatever the last bound
            // item set.
            cb.resetStyle();
            cb.setBackgroundResource(com.torbedor.read.R.drawable.default_btn_selector_c);
            cb.setFocusable(false);
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.initialized = !item.initialized;
                    cb.setChecked(item.initialized);
                    if (item.initialized) {
                        cb.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply_ed));
                    } else {
                        cb.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply));
                    }
                    // Other items are cleared by path through the superclass after this one is
                    // toggled.
                    clearSelectionExcept(item.getAbsolutePath());
                    if (handler != null) {
                        Message msg = new Message();
                        // The message identifies the button by its id in arg2 and carries the
                        // selected path, or an empty string when the click deselected the item.
                        msg.what = 808;
                        msg.arg2 = com.torbedor.read.R.id.defualt_compoundButton;
                        msg.obj = item.initialized ? item.getAbsolutePath() : "";
                        handler.sendMessage(msg);
                    }

                }
            });
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // An empty list or an out-of-range position returns the passed view unchanged.
        if (items != null && items.size() > 0 && i < items.size()) {
            FileItem item = items.get(i);
            View convertView = null;
            if (item.isIdle()) {
                convertView = getLabelView(i, view, viewGroup);
            } else {
                if (view != null && view.findViewById(R.id.icon) != null) {
                    convertView = view;
                }
                if (convertView == null)
                    convertView = inflater.inflate(com.torbedor.read.R.layout.file_browser_item_image, null);
                bindItemView(i, convertView, item);
                convertView.setTag(item);
            }
            return convertView;
        } else
            return view;
    }
}
