/*
 * Feeds a pinned-section list of charge records. setData regroups the raw list by category,
 * putting a type-1 header item before each group, and stores the flattened result. getView then
 * inflates either a header row or a record row according to the item's type and keeps a view
 * holder in the row tag for reuse. Header rows (type 1) are the pinned sections.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ChargeRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public Context context;
    /**
     * Flattened list of headers and records built by groupByCategory; list positions index
     * straight into it.
     */
    public List<ChargeItemBean> items = new ArrayList();

    public class ChargeItemHolder {
        public TextView dateView;
        public TextView nameView;
        public CustomFontTextView valueView;

        public ChargeItemHolder(View item) {
            this.nameView = (TextView) item.findViewById(R.id.tv_charge_name);
            this.dateView = (TextView) item.findViewById(R.id.tv_charge_date);
            this.valueView = (CustomFontTextView) item.findViewById(R.id.tv_charge_value);
            // Gravity and the two text sizes are set once per inflated row, not on every bind.
            this.valueView.setTextGravity(8388613);
            this.valueView.setTextSizes(23, 21);
        }

        public static CustomFontTextView getValueView(ChargeItemHolder chargeItemHolder) {
            return chargeItemHolder.valueView;
        }

        public static TextView getNameView(ChargeItemHolder chargeItemHolder) {
            return chargeItemHolder.nameView;
        }

        public static TextView getDateView(ChargeItemHolder chargeItemHolder) {
            return chargeItemHolder.dateView;
        }
    }

    public class DateHeaderHolder {
        public TextView dateLabel;

        public DateHeaderHolder(View item) {
            this.dateLabel = (TextView) item.findViewById(R.id.tv_label_recoder_date);
        }

        public static TextView getDateLabel(DateHeaderHolder dateHeaderHolder) {
            return dateHeaderHolder.dateLabel;
        }
    }

    public ChargeRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Groups records by category in order of first appearance, which the LinkedHashMap preserves,
     * then emits each group preceded by a new separator item of type 1. Example: records A1, B1,
     * A2 give [header A, A1, A2, header B, B1]. A null category forms its own group as well.
     */
    private List<ChargeItemBean> groupByCategory(List<ChargeItemBean> list) {
        LinkedHashMap<String, List<ChargeItemBean>> map = new LinkedHashMap();
        for (ChargeItemBean item : list) {
            List<ChargeItemBean> values = (List) map.get(item.getCategory());
            if (values != null) {
                values.add(item);
            } else {
                values = new ArrayList();
                values.add(item);
                map.put(item.getCategory(), values);
            }
        }
        // Capacity is only a size hint; more than ten groups just lets the list grow.
        List<ChargeItemBean> newList = new ArrayList(list.size() + 10);
        for (String category : map.keySet()) {
            ChargeItemBean separator = new ChargeItemBean();
            separator.setType(1);
            separator.setCategory(category);
            List<ChargeItemBean> itemList = (List) map.get(category);
            if (itemList != null) {
                // The separator goes into the freshly built group list, so the caller's list is
                // never changed.
                itemList.add(0, separator);
                newList.addAll(itemList);
            }
        }
        return newList;
    }

    /**
     * Two view types, 0 for records and 1 for headers, matching the values getType returns, so
     * ListView recycles each row only into a position of the same type.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        return ((ChargeItemBean) this.items.get(position)).getType();
    }

    public int getCount() {
        return this.items.size();
    }

    public ChargeItemBean getItem(int position) {
        return (ChargeItemBean) this.items.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChargeItemBean chargeItemBean = (ChargeItemBean) this.items.get(position);
        View v = convertView;
        // Only a fresh row is inflated; a recycled convertView already carries the holder for its
        // type because recycling stays within one view type.
        if (convertView == null) {
            int itemType = chargeItemBean.getType();
            if (itemType != 0) {
                if (itemType == 1) {
                    v = LayoutInflater.from(this.context).inflate(R.layout.charge_record_item_date_layout, parent, false);
                    v.setTag(new DateHeaderHolder(v));
                }
            } else {
                v = LayoutInflater.from(this.context).inflate(R.layout.charge_record_item_layout, parent, false);
                v.setTag(new ChargeItemHolder(v));
            }
        }
        // An item whose type is neither 0 nor 1 and has no recycled row gets an empty placeholder
        // view.
        if (v == null) {
            return new View(this.context);
        }
        switch (chargeItemBean.getType()) {
            case 0:
                ChargeItemHolder h = (ChargeItemHolder) v.getTag();
                ChargeItemHolder.getDateView(h).setText(chargeItemBean.getDate());
                // Label by type name: 36 and 75 each get their own string, 8 or 7 with gift type 9
                // share the bundle string, and any other value shows the generic "other" label.
                if (chargeItemBean.getTypeName() == 36) {
                    ChargeItemHolder.getNameView(h).setText(this.context.getResources().getString(R.string.charge_recoder));
                } else if (chargeItemBean.getTypeName() == 75) {
                    ChargeItemHolder.getNameView(h).setText(this.context.getResources().getString(R.string.charge_way_huawei));
                } else if (chargeItemBean.getTypeName() == 8 || (chargeItemBean.getTypeName() == 7 && chargeItemBean.getGiftType() == 9)) {
                    ChargeItemHolder.getNameView(h).setText(this.context.getResources().getString(R.string.subscribe_bundle));
                } else {
                    ChargeItemHolder.getNameView(h).setText(this.context.getResources().getString(R.string.setting_title_group_other));
                }
                ChargeItemHolder.getValueView(h).setText(chargeItemBean.getFontText());
                break;
            case 1:
                // Header rows show the group's category as their label.
                DateHeaderHolder.getDateLabel((DateHeaderHolder) v.getTag()).setText(chargeItemBean.getCategory());
                break;
            default:
                break;
        }
        return v;
    }

    /**
     * Items are replaced by the grouped copy, so getCount includes one extra row per category.
     */
    public void setData(List<ChargeItemBean> list) {
        this.items = groupByCategory(list);
        notifyDataSetChanged();
    }

    /**
     * Only header rows stay pinned while the list scrolls.
     */
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }
}
