/*
 * Popup list of folders to browse, kept in a LinkedList of FilePathItem that the adapter reads
 * directly. loadPaths puts the storage card, then the app's library or cover folder, then any
 * valid saved custom folder at the front of the list. addPath, removePath and removeItem change
 * the list afterwards, and the two remove methods keep the list's scroll position. Each
 * constructor calls onAnchorClicked, which finds the ListView and attaches a PathAdapter before
 * setOnPathSelectListener or the remove methods use it.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.base.BasePopupWindow2;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.util.LinkedList;

/**
 * 自定义路径栏
 */

public class FilePathPopup extends BasePopupWindow2 {
    public ListView pathList;
    /**
     * Holds the absolute value given to setScrollOffset.
     */
    public int scrollOffset;
    /**
     * Shared with the adapter; after changing it directly, call refresh to redraw the rows.
     */
    public LinkedList<FilePathItem> pathItems;
    public PathAdapter adapter;
    public Context context;
    /**
     * Chooses which saved-path preference and which app folder loadPaths uses: covers when true,
     * books when false.
     */
    public boolean isImage;

    public interface OnPathSelectListener {
        void onPathSelected(FilePathItem item);
    }

    public OnPathSelectListener listener;

    /**
     * isRoot selects the icon and indent in getView; level is what getLastItemLevel reports.
     */
    public static class FilePathItem {
        public String title;
        public int level;
        public String path;
        public boolean isRoot;
    }

    /**
     * Caches a row's icon and title views, stored on the row through setTag.
     */
    public class ViewHolder {
        public ImageView iconView;
        public TextView titleView;
    }

    /**
     * Keeps the caller's list object, so changes made through this popup are visible through the
     * caller's reference.
     */
    public FilePathPopup(View v, LinkedList<FilePathItem> items, Context context, boolean isImage) {
        super(v);
        this.context = context;
        pathItems = items;
        this.isImage = isImage;
        onAnchorClicked(v);
    }

    /**
     * Does nothing before onAnchorClicked has created the adapter.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadPaths()// 加载文件路径
    {
        if (pathItems == null) {
            pathItems = new LinkedList<FilePathItem>();
        }
        String filePath = "";
        if (isImage) {
            filePath = SPHelper.getInstance().getString("localSettingImagePath", "");
        } else {
            filePath = SPHelper.getInstance().getString("localSettingPath", "");
        }
        File file = new File(filePath);
        // A saved folder that is empty or no longer exists is cleared from preferences, so it is
        // not offered again.
        if (filePath.equals("") || !file.exists()) {
            if(isImage) {
                SPHelper.getInstance().setString("localSettingImagePath", "");
            } else {
                SPHelper.getInstance().setString("localSettingPath", "");
            }
        } else {
            FilePathItem item = new FilePathItem();
            item.isRoot = true;
            item.title = APP.getResources().getString(R.string.file_my_path);
            item.level = 0;
            item.path = filePath;
            pathItems.add(0, item);
        }
        FilePathItem item = new FilePathItem();
        item.isRoot = true;
        item.title = APP.getCurrActivity().getString(R.string.storage_card);
        item.level = 0;
        item.path = SDCARD.getStorageDir();
        FilePathItem itemMine = new FilePathItem();
        itemMine.level = 0;
        itemMine.isRoot = true;
        if (isImage) {
            itemMine.title = APP.getResources().getString(R.string.file_my_cover);
            itemMine.path = PATH.coverDir();
        } else {
            itemMine.title = APP.getResources().getString(R.string.file_my_library);
            itemMine.path = PATH.booksDir();
        }
        // Each add(0, …) pushes earlier items down. After these two inserts the order is storage
        // card, app folder, then the saved folder if valid, then any items already present.
        // Example: with a valid saved path and an empty list, the result is [storage card, my
        // library, my path].
        pathItems.add(0, itemMine);
        pathItems.add(0, item);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * @return 获取根路径
     */
    public FilePathItem getRootItem() {
        // After loadPaths, the first item is the storage card entry.
        if (pathItems == null) {
            return null;
        }
        return pathItems.getFirst();
    }

    public void setScrollOffset(int offset) {
        // Negative offsets are stored as positive: -120 becomes 120.
        this.scrollOffset = Math.abs(offset);
    }

    public int getLastItemLevel() {
        if (pathItems == null)
            return 0;
        else {
            // Reports the level of the entry at the end of the list.
            return pathItems.get(pathItems.size() - 1).level;
        }
    }

    /**
     * 添加新浏览文件路径，addFirst 为 true 时添加到最前面，否则添加到末尾。
     */
    public void addPath(FilePathItem item, boolean addFirst) {
        if (pathItems == null) {
            pathItems = new LinkedList<FilePathItem>();
        }
        if (addFirst)
            pathItems.addFirst(item);
        else {
            pathItems.addLast(item);
        }
    }

    public void removePath(String path) {
        // Captured before the change so the list can return to the same first row after
        // notifyDataSetChanged.
        int visiblePos = pathList.getFirstVisiblePosition();
        if (pathItems == null)
            return;
        for (FilePathItem item : pathItems) {
            // Removes only the first item with that path. The break ends the loop right after the
            // removal, because continuing a for-each over a changed LinkedList would throw
            // ConcurrentModificationException.
            if (item.path.equals(path)) {
                pathItems.remove(item);
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            pathList.setSelection(visiblePos);
        }
    }

    /**
     * 删除浏览文件路径
     */
    public void removeItem(FilePathItem item) {
        int visiblePos = pathList.getFirstVisiblePosition();
        if (pathItems == null)
            return;
        // Matches by equals, which FilePathItem does not override, so only that same instance is
        // removed.
        pathItems.remove(item);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            pathList.setSelection(visiblePos);
        }
    }

    @Override
    public void onAnchorClicked(View v) {
        setAnimationStyle(android.R.anim.fade_in);
        setBackgroundDrawable(new BitmapDrawable());
        pathList = (ListView) v.findViewById(R.id.file_local_path_list_id);
        // Single choice mode with a transparent selector and a transparent cache colour hint, so
        // taps leave no coloured highlight.
        pathList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        pathList.setSmoothScrollbarEnabled(true);
        pathList.setFastScrollEnabled(true);
        pathList.setCacheColorHint(0x00000000);
        pathList.setSelector(new ColorDrawable(0));
        adapter = new PathAdapter();
        pathList.setAdapter(adapter);
    }

    @Override
    public void onPrepareContent() {
    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {
    }

    public void setOnPathSelectListener(OnPathSelectListener listener) {
        this.listener = listener;
        // Each call replaces the item click listener; the handler reads the listener field when a
        // row is tapped and passes it the tapped FilePathItem.
        pathList.setOnItemClickListener(new ListView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                FilePathItem item = (FilePathItem) adapter.getItem(position);
                FilePathPopup.this.listener.onPathSelected(item);
            }

        });
    }

    @Override
    public void onClick(View v) {
    }

    public class PathAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (pathItems == null ? 0 : pathItems.size());
        }

        @Override
        public Object getItem(int position) {
            return (pathItems == null ? null : pathItems.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilePathItem item = pathItems.get(position);
            View view = null;
            ViewHolder holder = null;
            // New rows are inflated with a fresh holder; recycled rows reuse the holder stored in
            // their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.file_path_item,
                        null);
                holder.iconView = (ImageView) view.findViewById(R.id.path_item_img);
                holder.titleView = (TextView) view
                        .findViewById(R.id.path_item_text);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.titleView.setText(item.title);
            // The content description is chosen by comparing the visible title with the storage
            // card and library strings.
            if (item.title.equals(APP.getResources().getString(R.string.storage_card))) {
                Util.setContentDesc(holder.titleView, "memory_card");
            } else if (item.title.equals(APP.getResources().getString(R.string.file_my_library))) {
                Util.setContentDesc(holder.titleView, "books");
            }
            // Example: with an icon 40px wide, a root row gets 40px of left padding and a folder
            // row gets 80px; top, right and bottom are 10, 10 and 20px.
            if (item.isRoot) {
                holder.iconView.setBackgroundResource(R.drawable.local_sd);
                view.setPadding(holder.iconView.getBackground().getIntrinsicWidth(), 10, 10, 20);
            } else {
                holder.iconView.setBackgroundResource(R.drawable.local_folder);
                view.setPadding(holder.iconView.getBackground().getIntrinsicWidth() * 2, 10, 10, 20);
            }
            // Set in both branches so that the next reuse of this row finds its holder.
            view.setTag(holder);
            return view;
        }

    }

    /**
     * Takes the context from the anchor view and leaves pathItems null until loadPaths or addPath
     * creates the list.
     */
    public FilePathPopup(View v, int width, int height) {
        super(v, width, height);
        this.context = v.getContext();
        onAnchorClicked(v);
    }

    public FilePathPopup(View v, int width, int height, boolean focusable) {
        super(v, width, height, focusable);
        this.context = v.getContext();
        onAnchorClicked(v);
    }

}
