package app.localsearch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FileListAdapter extends BaseAdapter {

    public int selectedCount;
    public ArrayList<ShelfItem> items;
    public Handler handler;
    public int sortType;
    public LayoutInflater inflater = null;

    public FileListAdapter(ArrayList<ShelfItem> items, Handler itemHandler, int sortType) {
        Context activity = APP.getCurrActivity();
        Context appCtx = activity != null ? activity : APP.getAppContext();
        inflater = (LayoutInflater) appCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.handler = itemHandler;
        this.sortType = sortType;
        this.selectedCount = 0;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ShelfItem getItem(int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items == null ? 1 : items.get(position).rowKind;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        switch (getItemViewType(position)) {
            case 1: {
                // Group label row
                LabelHolder labelHolder;
                if (convertView == null) {
                    labelHolder = new LabelHolder();
                    rootView = inflater.inflate(R.layout.file_browser_label_layout_index, (ViewGroup) null);
                    labelHolder.labelView = (TextView) rootView.findViewById(R.id.file_list_label_text);
                    rootView.setTag(labelHolder);
                } else {
                    rootView = convertView;
                    labelHolder = (LabelHolder) rootView.getTag();
                }

                final ShelfItem item = getItem(position);
                labelHolder.item = item;
                rootView.setTag(labelHolder);

                String labelText;
                char groupChar = item.groupChar;
                // Values 1..4 stand for time ranges rather than initials
                if (groupChar >= '\u0001' && groupChar <= '\u0004') {
                    labelText = StorageUtil.getTimeRangeLabel(groupChar);
                } else {
                    labelText = String.valueOf(groupChar);
                }
                labelHolder.labelView.setText(labelText);
                break;
            }
            case 0: {
                // File row
                EditHolder editHolder;
                if (convertView == null) {
                    editHolder = new EditHolder();
                    rootView = inflater.inflate(R.layout.file_browser_edititem_index, (ViewGroup) null);
                    editHolder.nameView = (TextView) rootView.findViewById(com.facebook.R.id.text);
                    editHolder.iconView = (ImageView) rootView.findViewById(com.facebook.R.id.icon);
                    editHolder.typeView = (TextView) rootView.findViewById(R.id.item_type);
                    editHolder.sizeView = (TextView) rootView.findViewById(R.id.item_size);
                    editHolder.selectBox = (CheckBox) rootView.findViewById(R.id.selectBox);
                    editHolder.includeView = (TextView) rootView.findViewById(R.id.tvinclude);
                } else {
                    rootView = convertView;
                    editHolder = (EditHolder) rootView.getTag();
                }

                final ShelfItem item = getItem(position);
                editHolder.item = item;
                rootView.setTag(editHolder);

                // Set icon
                int iconResId = getFileIcon(item);
                editHolder.iconView.setImageResource(iconResId);

                // Set name
                editHolder.nameView.setText(item.fileName);

                // Set size
                String sizeStr = Util.getFileSizeFormatStr(item.size);
                if (sizeStr.equals("")) sizeStr = "0B";
                editHolder.typeView.setText(sizeStr);

                // Set date
                editHolder.sizeView.setText(StorageUtil.formatDate(item.modifiedTime));

                // Checkbox visibility
                if (item.isOnShelf()) {
                    editHolder.selectBox.setVisibility(View.INVISIBLE);
                    editHolder.includeView.setVisibility(View.VISIBLE);
                } else {
                    editHolder.selectBox.setVisibility(View.VISIBLE);
                    editHolder.includeView.setVisibility(View.INVISIBLE);
                }

                editHolder.selectBox.setChecked(item.selected);
                editHolder.selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean wasSelected = item.selected;
                        item.selected = !wasSelected;
                        if (wasSelected) {
                            selectedCount--;
                        } else {
                            selectedCount++;
                        }
                        FileListAdapter.this.sendSelectionMessage();
                    }
                });
                break;
            }
            default:
                rootView = convertView;
                break;
        }
        return rootView;
    }

    public void setItems(ArrayList<ShelfItem> items) {
        this.selectedCount = 0;
        this.items = items;
        notifyDataSetChanged();
    }

    public void replaceItemsSilently(ArrayList<ShelfItem> items) {
        this.selectedCount = 0;
        this.items = items;
    }

    public ArrayList<ShelfItem> getItems() {
        return this.items;
    }

    public void updateItemPath(ShelfItem item, String newPath) {
        if (item != null && !TextUtils.isEmpty(newPath)) {
            item.setFile(new File(newPath));
            notifyDataSetChanged();
        }
    }

    public void clearSelectionFlags() {
        this.selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShelfItem item = items.get(i);
                if (item.selected) {
                    item.selected = false;
                }
            }
        }
    }

    public void removeItem(ShelfItem item) {
        if (item == null) return;
        removeItemWithNeighbor(item);
        if (item.selected) {
            selectedCount--;
            FileListAdapter.this.sendSelectionMessage();
        }
        notifyDataSetChanged();
    }

    public void removeItemWithNeighbor(ShelfItem item) {
        if (items == null) return;
        int index = items.indexOf(item);
        if (index == items.size() - 1) {
            if (index - 1 >= 0) {
                if (items.get(index - 1).isHeader()) {
                    items.remove(index);
                    items.remove(index - 1);
                } else {
                    items.remove(index);
                }
            } else {
                items.remove(index);
            }
        } else if (index - 1 >= 0 && index + 1 <= items.size() - 1) {
            ShelfItem prev = items.get(index - 1);
            ShelfItem next = items.get(index + 1);
            if (prev.isHeader() && next.isHeader()) {
                items.remove(index);
                items.remove(index - 1);
            } else {
                items.remove(index);
            }
        } else {
            items.remove(index);
        }
    }

    public void removeExcluded() {
        if (items == null) return;
        int i = 0;
        while (items != null && i < items.size()) {
            if (items.get(i).isHeader()) {
                items.remove(i);
            } else {
                i++;
            }
        }
    }

    public void selectAll() {
        this.selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShelfItem item = items.get(i);
                if (item.isOnShelf() || item.isHeader()) {
                    item.selected = false;
                } else {
                    item.selected = true;
                    selectedCount++;
                }
            }
            FileListAdapter.this.sendSelectionMessage();
            notifyDataSetChanged();
        }
    }

    public void deselectAll() {
        this.selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShelfItem item = items.get(i);
                if (item.selected) {
                    item.selected = false;
                }
            }
            FileListAdapter.this.sendSelectionMessage();
            notifyDataSetChanged();
        }
    }

    public void recountSelected() {
        this.selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShelfItem item = items.get(i);
                if (item.selected && !item.isHeader()) {
                    selectedCount++;
                }
            }
            FileListAdapter.this.sendSelectionMessage();
            notifyDataSetChanged();
        }
    }

    public int countSelectable() {
        if (items == null) return 0;
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            ShelfItem item = items.get(i);
            if (!item.isOnShelf() && !item.isHeader()) {
                count++;
            }
        }
        return count;
    }

    public boolean isAllSelected() {
        return selectedCount == countSelectable();
    }

    public void subtractSelected(int amount) {
        selectedCount -= amount;
        if (selectedCount <= 0) {
            selectedCount = 0;
        }
        FileListAdapter.this.sendSelectionMessage();
    }

    private int getFileIcon(ShelfItem item) {
        if (item == null) return 0;

        int resId;
        switch (item.type) {
            case 18:
                resId = R.drawable.file_type_et;
                break;
            case 15:
                resId = R.drawable.file_type_wps;
                break;
            case 13:
                resId = R.drawable.file_type_doc;
                break;
            case 14:
                resId = R.drawable.file_type_docx;
                break;
            case 10:
                resId = R.drawable.file_type_epub;
                break;
            case 5:
                resId = R.drawable.file_type_umd;
                break;
            case 12:
                resId = R.drawable.file_type_pdf;
                break;
            case 19:
                resId = R.drawable.file_type_ppt;
                break;
            case 20:
                resId = R.drawable.file_type_pptx;
                break;
            case 2:
                resId = R.drawable.file_type_chm;
                break;
            case 21:
                resId = R.drawable.file_type_dps;
                break;
            case 16:
                resId = R.drawable.file_type_xls;
                break;
            case 17:
                resId = R.drawable.file_type_xlsx;
                break;
            case 22:
                resId = R.drawable.file_type_mobi;
                break;
            case 8:
            case 11:
                resId = R.drawable.file_type_ebk;
                break;
            case 3:
                // No icon for this type
                resId = 0;
                break;
            default:
                resId = R.drawable.file_type_txt;
                break;
        }
        return resId;
    }

    private void sendSelectionMessage() {
        if (handler == null) return;
        Message msg = new Message();
        // Selection count changed
        msg.what = 8160;
        msg.arg1 = selectedCount;
        msg.arg2 = sortType;
        handler.sendMessage(msg);
    }

    public void clearSelection() {
        this.selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShelfItem item = items.get(i);
                if (item.isOnShelf() || item.isHeader()) {
                    item.selected = false;
                } else {
                    item.selected = false;
                }
            }
            sendSelectionMessage();
            notifyDataSetChanged();
        }
    }

    public void sortBy(int type) {
        switch (type) {
            case 1: {
                int sortTypeIndex = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
                if (sortTypeIndex == 1) {
                    return;
                }
                removeExcluded();
                ArrayList<ShelfItem> allFiles = this.getItems();
                Comparator nameComparator = FileComparators.getComparator(1, true);
                if (allFiles != null && !allFiles.isEmpty() && nameComparator != null) {
                    Collections.sort(allFiles, nameComparator);
                    BookShelfManager.getInstance().groupByInitial(allFiles);
                }
                this.notifyDataSetChanged();
                break;
            }
            case 2: {
                int sortTypeIndex = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
                if (sortTypeIndex == 2) {
                    return;
                }
                removeExcluded();
                ArrayList<ShelfItem> allFiles = this.getItems();
                Comparator timeComparator = FileComparators.getComparator(2, true);
                if (allFiles != null && !allFiles.isEmpty() && timeComparator != null) {
                    Collections.sort(allFiles, timeComparator);
                    BookShelfManager.getInstance().insertLetterHeaders(allFiles);
                }
                this.notifyDataSetChanged();
                break;
            }
            case 3: {
                int sortTypeIndex = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
                if (sortTypeIndex == 3) {
                    return;
                }
                removeExcluded();
                ArrayList<ShelfItem> allFiles = this.getItems();
                Comparator sizeComparator = FileComparators.getComparator(3, true);
                if (allFiles != null) {
                    Collections.sort(allFiles, sizeComparator);
                }
                this.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
        SPHelper.getInstance().setInt("fileSortTypeIndex", type);
    }

    // Helper classes
    public static class EditHolder {
        public TextView typeView;
        public TextView unusedView;
        public ImageView iconView;
        public CheckBox selectBox;
        public TextView sizeView;
        public TextView includeView;
        public TextView nameView;
        public TextView unusedTextView;
        public ShelfItem item;
    }

    public static class LabelHolder {
        public ShelfItem item;
        public TextView labelView;
        public CheckBox checkBox;
    }

    public static void notifySelectionChanged(FileListAdapter adapter) {
        adapter.sendSelectionMessage();
    }

    public static int incrementSelected(FileListAdapter adapter) {
        return adapter.selectedCount++;
    }

    public static int decrementSelected(FileListAdapter adapter) {
        return adapter.selectedCount--;
    }
}
