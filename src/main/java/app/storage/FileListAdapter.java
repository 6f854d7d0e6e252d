/*
 * Backs a list of FileItem rows that mixes group label rows (state 1) with file and folder rows
 * (state 0). Selection lives in each item's initialized flag, which the row checkbox mirrors,
 * while selectedCount keeps a running total. Each method that changes that total sends it to the
 * footer handler as message 808 with the count in arg1. Removal helpers also drop label rows left
 * with no members. sortItems orders rows with FileComparators and stores the chosen order under
 * "fileSortType" in SPHelper.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.FileItem;
import app.util3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 书籍文件列表的适配器
 */
public class FileListAdapter extends BaseAdapter {
    /**
     * Shared list that callers may also mutate directly. Only some methods call
     * notifyDataSetChanged afterwards.
     */
    public ArrayList<FileItem> items;
    public LayoutInflater inflater = null;
    public Handler handler;
    /**
     * Running total kept in step by the selection methods and the checkbox listener; it is not
     * recomputed from the items unless recountSelected is called.
     */
    public int selectedCount;
    public String filterText;

    public static class EditViewHolder {
        public TextView titleText;
        public ImageView iconView;
        public TextView typeText;
        public TextView sizeText;
        public TextView nameText;
        public TextView includeText;
        public TextView extraText;
        public CheckBox checkBox;
        public FileItem item;
    }

    public static class LabelViewHolder {
        public TextView labelText;
        public CheckBox checkBox;
        public FileItem item;
    }

    public FileListAdapter(Handler footerHandler, ArrayList<FileItem> fileItems,String filtertext) {
        this.items = fileItems;
        handler = footerHandler;
        // Falls back to the application context when no activity is current, so an inflater is
        // always obtained.
        Context localContext = APP.getCurrActivity();
        if (localContext == null)
            localContext = APP.getAppContext();
        inflater = (LayoutInflater) localContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        selectedCount = 0;
        this.filterText=filtertext;
    }

    private void sendSelectionMessage() {
        if (handler == null)
            return;
        // Sent only when a handler was supplied; arg1 carries the new total.
        Message msg = new Message();
        msg.what = 808;
        msg.arg1 = selectedCount;
        handler.sendMessage(msg);
    }

    public void recountSelected() {
        selectedCount = 0;
        // Counts items that are both selected and isLoading. It messages and refreshes only when
        // the list is non-empty.
        if (items != null && items.size() > 0) {
            for (int i = 0, size = items.size(); i < size; i++) {
                FileItem item = items.get(i);
                if (item.initialized && item.isLoading()) {
                    selectedCount++;
                }
            }

            sendSelectionMessage();
            this.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if (items != null && items.size() > 0) {
            // Both branches set the same value, so every item ends up unselected whatever its
            // state.
            for (int i = 0, size = items.size(); i < size; i++) {
                FileItem item = items.get(i);
                if (item.isLoading() && !item.pinned) {
                    item.initialized = false;
                } else {
                    item.initialized = false;
                }
            }

            selectedCount = 0;
            sendSelectionMessage();
            this.notifyDataSetChanged();
        }
    }

    public void selectAll() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            // Only items that are isLoading and not pinned become selected. Every other item is
            // explicitly cleared, so the count equals the number of items this loop selects.
            for (int i = 0, size = items.size(); i < size; i++) {
                FileItem item = items.get(i);
                if (item.isLoading() && !item.pinned) {
                    item.initialized = true;
                    selectedCount++;
                } else {
                    item.initialized = false;
                }
            }

            sendSelectionMessage();
            this.notifyDataSetChanged();
        }
    }

    public int countSelectableItems() {
        if (items == null)
            return 0;
        int selectable = 0;
        // Selectable means a file row that is neither idle, a directory nor pinned; isAllSelected
        // compares selectedCount with this number.
        for (int i = 0, size = items.size(); i < size; i++) {
            FileItem item = items.get(i);
            if (item.isIdle() || item.isDirectory())
                continue;
            if (item.pinned)
                continue;
            selectable++;
        }
        return selectable;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the range of getItemViewType: ListView requires each item's state to be 0 or
        // 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list getCount is 0, so the fallback value 1 is not reached by the list
        // itself.
        return items == null ? 1 : items.get(position).state;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FileItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams") 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Remembered before inflation so the shake animation below plays only on a freshly
        // inflated row, not each time a recycled row is rebound.
        boolean newConvertView = (convertView==null);
        View currentView = convertView;
        final FileItem item;
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                // 分组标签
                LabelViewHolder labelViewHolder;
                if (currentView == null) {
                    labelViewHolder = new LabelViewHolder();
                    currentView = inflater.inflate(
                            R.layout.file_browser_label_layout, null);
                    labelViewHolder.labelText = (TextView) currentView
                            .findViewById(R.id.file_list_label_text);
                    currentView.setTag(labelViewHolder);
                } else {
                    labelViewHolder = (LabelViewHolder) currentView.getTag();
                }

                item = getItem(position);
                labelViewHolder.item = item;
                // The tag is set again on every bind so the holder always points at the current
                // item.
                currentView.setTag(labelViewHolder);
                labelViewHolder.labelText.setText(item.tag);

                break;
            case 0:
                // 文件项
                EditViewHolder holder;
                if (currentView == null) {
                    holder = new EditViewHolder();
                    currentView = inflater.inflate(R.layout.file_browser_edititem, null);

                    holder.nameText = currentView.findViewById(com.facebook.R.id.text);
                    holder.iconView = currentView.findViewById(com.facebook.R.id.icon);
                    holder.typeText = currentView.findViewById(R.id.item_type);
                    holder.sizeText = currentView.findViewById(R.id.item_size);
                    holder.checkBox = currentView.findViewById(R.id.selectBox);
                    holder.includeText= currentView.findViewById(R.id.tvinclude);

                } else {
                    holder = (EditViewHolder) currentView.getTag();
                }

                item = getItem(position);
                holder.item = item;
                // Also attaches the new holder to a freshly inflated row, which the branch above
                // does not do.
                currentView.setTag(holder);

                int resid;
                // Directories always get the folder icon; files take theirs from iconForItem,
                // which may return 0.
                if (item.isDirectory())
                    resid = R.drawable.file_type_folder;
                else
                    resid = iconForItem(item);
                holder.iconView.setImageResource(resid);
                holder.nameText.setText(item.title);
                // 判断是否为定位文件，与文件名相同将其修改文字颜色

                if (item.file == null || StringUtils.isNullText(filterText)
                        || !filterText.equals(item.file.getName())) {
                    holder.nameText.setTextColor(0xFF333333);
                } else {
                    holder.nameText.setTextColor(currentView.getContext().getResources().getColor(R.color.barcode_corner_color));
                    // 添加一个晃动动画
                    if(newConvertView) {
                        final View itemView=currentView;
                        // Delayed 500 ms, presumably so the row is laid out before it shakes.
                        itemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake);
                                    itemView.startAnimation(animation);
                                }
                            },500);
                    }
                }

                if (item.isFile()) {
                    holder.typeText.setVisibility(View.VISIBLE);
                    holder.sizeText.setVisibility(View.VISIBLE);

                    holder.typeText.setText(item.fileName);

                    String sizeStr = Util.getFileSizeFormatStr(item.size);
                    // Substitutes "0B" when the formatter returns an empty string.
                    if (sizeStr.equals(""))
                        sizeStr = "0B";
                    holder.sizeText.setText(sizeStr);
                    // Pinned files hide the checkbox and show the include label instead, so they
                    // cannot be toggled from the row.
                    if(item.pinned){
                        holder.checkBox.setVisibility(View.INVISIBLE);
                        holder.includeText.setVisibility(View.VISIBLE);
                    }else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        holder.includeText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.sizeText.setVisibility(View.GONE);
                    // Folders show size as a number followed by the item string: size 12 gives "12
                    // " plus the R.string.item text.
                    holder.typeText.setText(String.format("%d %s", item.size,
                            APP.getString(R.string.item)));

                    holder.checkBox.setVisibility(View.INVISIBLE);
                    holder.includeText.setVisibility(View.INVISIBLE);
                }

                holder.checkBox.setChecked(item.initialized);
                // A new listener is set on every bind, replacing the one left on a recycled
                // checkbox, so the click always toggles the item now shown. It adjusts the count
                // by one and messages the handler but does not refresh the list.
                holder.checkBox.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        item.initialized = !item.initialized;
                        if (item.initialized) {
                            selectedCount++;
                        } else {
                            selectedCount--;
                        }

                        sendSelectionMessage();
                    }
                });

                break;

            default:
                break;
        }// end switch

        return currentView;
    }

    private int iconForItem(FileItem item) {
        if (item == null)
            return 0;

        // Any type code not listed keeps the txt icon. Type 3 returns 0 (no icon), and a null item
        // also returns 0. Codes 8 and 11 share the ebk icon.
        int resid = R.drawable.file_type_txt;
        switch (item.type) {
            case 22:
                resid = R.drawable.file_type_mobi;
                break;
            case 2:
                resid = R.drawable.file_type_chm;
                break;
            case 3:
                // 此类型不显示图标
                resid = 0;
                break;
            case 5:
                resid = R.drawable.file_type_umd;
                break;
            case 8:
            case 11:
                resid = R.drawable.file_type_ebk;
                break;
            case 10:
                resid = R.drawable.file_type_epub;
                break;
            case 13:
                resid = R.drawable.file_type_doc;
                break;
            case 14:
                resid = R.drawable.file_type_docx;
                break;
            case 15:
                resid = R.drawable.file_type_wps;
                break;
            case 16:
                resid = R.drawable.file_type_xls;
                break;
            case 17:
                resid = R.drawable.file_type_xlsx;
                break;
            case 18:
                resid = R.drawable.file_type_et;
                break;
            case 19:
                resid = R.drawable.file_type_ppt;
                break;
            case 20:
                resid = R.drawable.file_type_pptx;
                break;
            case 21:
                resid = R.drawable.file_type_dps;
                break;
            case 12:
                resid = R.drawable.file_type_pdf;
                break;
        }// end switch

        return resid;
    }

    public void loadItem(FileItem item, String currentItemName) {
        // Does nothing for a null item or an empty name; otherwise it reloads the item from that
        // path and refreshes.
        if (item == null || TextUtils.isEmpty(currentItemName))
            return;
        item.load(new File(currentItemName), null);
        notifyDataSetChanged();
    }

    public void removeItem(FileItem item) {
        if (items == null || item == null)
            return;

        items.remove(item);
        this.notifyDataSetChanged();
    }

    /**
     * 遍历该项前后若为{@link FileItem#isIdle()}项则一并删除： 1.处于哪一组的头部或者尾部 2.处于每组底部和顶部的陌生文件目录
     */
    public void removeWithSeparator(FileItem target) {
        if (items == null)
            return;

        // Removes the target, plus the label just before it when the target is that group's only
        // member. The list is not refreshed here, so callers such as deleteItem must notify.
        int targetPosition = items.indexOf(target);
        int lastPosition = items.size() - 1;
        // target属末项
        if (targetPosition == lastPosition) {
            int prePosition = targetPosition - 1;
            if (prePosition >= 0) {
                if (items.get(prePosition).isIdle()) {
                    // The higher index is removed first so that prePosition still points at the
                    // label when it is removed next.
                    items.remove(targetPosition);// remove target
                    items.remove(prePosition);// remove the category label
                } else {
                    items.remove(targetPosition);
                }
            } else {
                items.remove(targetPosition);
            }
        } else {
            int prePosition = targetPosition - 1;
            int posPosition = targetPosition + 1;
            // In the middle, the preceding label is dropped only when the next row is also idle.
            // For example, [L1, a, L2, b] with target a gives [L2, b]. A target at index 0 is
            // removed alone.
            if (prePosition >= 0 && posPosition <= items.size() - 1) {
                FileItem preItem = items.get(prePosition);
                FileItem posItem = items.get(posPosition);
                if (preItem.isIdle() && posItem.isIdle()) {
                    items.remove(targetPosition);// remove target
                    items.remove(prePosition);// remove the category label
                } else {
                    items.remove(targetPosition);
                }
            } else {
                items.remove(targetPosition);
            }
        }
    }

    public void decreaseSelected(int dragged) {
        selectedCount -= dragged;
        // Clamped at zero: a count of 3 with dragged 5 becomes 0.
        selectedCount = (selectedCount <= 0) ? 0 : selectedCount;
        sendSelectionMessage();
    }

    public void addItem(FileItem item) {
        if (item == null)
            return;

        if (items == null) {
            // Creates the list lazily so an adapter built with null can still receive items.
            items = new ArrayList<>();
        }
        items.add(item);
        this.notifyDataSetChanged();
    }

    public void setItems(ArrayList<FileItem> items) {
        this.items = items;
        selectedCount = 0;
        this.notifyDataSetChanged();
    }

    /**
     * Unlike setItems, replaceItems does not refresh the view; the caller must call
     * notifyDataSetChanged.
     */
    public void replaceItems(ArrayList<FileItem> items) {
        this.items = items;
        selectedCount = 0;
    }

    public void setItemsWithoutRefresh(ArrayList<FileItem> items) {
        this.items = items;
        selectedCount = 0;
    }

    public ArrayList<FileItem> getItems() {
        return this.items;
    }

    /**
     * 删除选择项
     */
    public void deleteItem(FileItem selected) {
        if (selected == null)
            return;

        FileItem item = selected;
        removeWithSeparator(item);
        // The item's flag is read after removal, because removal does not clear it, so a selected
        // row still lowers the count.
        if (item.initialized) {
            selectedCount--;
            sendSelectionMessage();
        }
        this.notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        int count = countSelectableItems();
        return selectedCount == count;
    }

    /**
     * 全部取消选中
     */
    public void clearAllSelected() {
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0, size = items.size(); i < size; i++) {
                FileItem item = items.get(i);
                // Clears every selected item and resets the count, but messages and refreshes only
                // when the list is non-empty.
                if (item.initialized) {
                    item.initialized = false;
                }
            }
            sendSelectionMessage();
            this.notifyDataSetChanged();
        }
    }

    /**
     * 取消第一个路径不同于给定路径的选中项
     */
    public void deselectExcept(String selectedPath) {

        // Resets the count to zero and clears at most one item: the first selected one whose
        // absolute path differs from selectedPath. It sends no message and does not refresh.
        selectedCount = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0, size = items.size(); i < size; i++) {
                FileItem item = items.get(i);
                if (!item.getAbsolutePath().equals(selectedPath)) {
                    if (item.initialized) {
                        item.initialized = false;
                        break;
                    }
                }
            }
        }
    }

    /**
     * 移除{@link #items}中判断为{@link FileItem#isIdle()}的项
     */
    public void removeHiddenItems() {
        if (items == null) {
            return;
        }
        int i = 0;
        while (items != null && i < items.size()) {
            // The index is not advanced after a removal, because the next element shifts into
            // position i.
            if (items.get(i).isIdle()) {
                items.remove(i);
                continue;
            } else {
                i++;
            }
        }
    }

    /**
     * <p>
     * 按照给定类型排序
     * </p>
     *
     * @param sortType 排序类型
     */
    public void sortItems(int sortType) {
        Comparator<FileItem> comparator;
        switch (sortType) {
            // Each case returns early when the stored order already equals the requested one, so
            // nothing is sorted or saved. Because the stored value defaults to 1, a first call
            // with 1 sorts nothing.
            case 3:
                if (SPHelper.getInstance().getInt(
                        "fileSortType",
                        1) == 3) {
                    return;
                }
                // Orders 3 and 2 drop the idle label rows before sorting and never restore them.
                // Order 1 instead re-inserts section headers after sorting.
                removeHiddenItems();
                comparator = FileComparators.createComparator(3,
                        true);
                ArrayList<FileItem> list = getItems();
                if (!(list == null || list.isEmpty() || comparator == null)) {
                    Collections.sort(list, comparator);
                }
                this.notifyDataSetChanged();
                break;
            case 2:
                if (SPHelper.getInstance().getInt(
                        "fileSortType",
                        1) == 2) {
                    return;
                }
                removeHiddenItems();
                comparator = FileComparators.createComparator(2,
                        true);
                list = getItems();
                if (!(list == null || list.isEmpty() || comparator == null)) {
                    Collections.sort(list, comparator);
                }
                this.notifyDataSetChanged();
                break;
            case 1:
                if (SPHelper.getInstance().getInt(
                        "fileSortType",
                        1) == 1) {
                    return;
                }
                list = getItems();
                comparator = FileComparators.createComparator(1,
                        true);
                if (!(list == null || list.isEmpty() || comparator == null)) {
                    Collections.sort(list, comparator);
                    LocalFileManager.getInstance().insertSectionHeaders(list);
                }
                this.notifyDataSetChanged();
                break;
        }
        // Reached for any sortType that did not return early, including values with no case, which
        // are stored without sorting.
        SPHelper.getInstance().setInt("fileSortType", sortType);
    }

    public void setFilterText(String Filtertext) {
        this.filterText = Filtertext;
    }
    public String getFilterText(){
        return filterText;
    }
}
