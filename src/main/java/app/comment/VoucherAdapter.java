/*
 * Feeds a pinned-section list of vouchers. setData keeps the given list as it is, and getView
 * inflates either a header row (type 1) showing a date or a voucher row (type 0), keeping view
 * holders in the row tag for reuse. Voucher rows show the received and expiry dates, the value in
 * a font loaded once in the constructor, a title chosen by gift type, and a status text whose
 * opacity depends on the use status.
 */
package app.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    public Context context;
    public List<VoucherItemBean> items = new ArrayList();
    /**
     * Loaded once per adapter and handed to every voucher row holder when it is created.
     */
    public Typeface typeface;

    public static class DateHeaderHolder {
        public TextView dateLabel;

        public DateHeaderHolder(View item) {
            this.dateLabel = (TextView) item.findViewById(R.id.tv_voucher_record_date);
        }

        public static TextView getDateLabel(DateHeaderHolder dateHeaderHolder) {
            return dateHeaderHolder.dateLabel;
        }
    }

    public static class VoucherItemHolder {
        public TextView availableDateView;
        public TextView noteView;
        public TextView titleView;
        public TextView unavailableDateView;
        public TextView useView;
        public TextView valueView;

        public VoucherItemHolder(View item, Typeface typeface) {
            this.availableDateView = (TextView) item.findViewById(R.id.tv_voucher_available_date);
            this.unavailableDateView = (TextView) item.findViewById(R.id.tv_task_unavailable_date);
            this.titleView = (TextView) item.findViewById(R.id.tv_voucher_title);
            this.valueView = (TextView) item.findViewById(R.id.vouncher_value);
            this.useView = (TextView) item.findViewById(R.id.vouncher_to_use);
            this.noteView = (TextView) item.findViewById(R.id.tv_note_coupons);
            // The asset font is applied only when getTypeface returns null, so a typeface already
            // set on the view is kept.
            if (this.valueView.getTypeface() == null) {
                this.valueView.setTypeface(typeface);
            }
        }

        public static TextView getUnavailableDateView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.unavailableDateView;
        }

        public static TextView getAvailableDateView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.availableDateView;
        }

        public static TextView getUseView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.useView;
        }

        public static TextView getValueView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.valueView;
        }

        public static TextView getNoteView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.noteView;
        }

        public static TextView getTitleView(VoucherItemHolder voucherItemHolder) {
            return voucherItemHolder.titleView;
        }
    }

    public VoucherAdapter(Context context) {
        this.context = context;
        // The font is read from assets on every adapter construction; Typeface.createFromAsset
        // throws if the asset is missing.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "CherryDin.OTF");
    }

    /**
     * Two view types, 0 for vouchers and 1 for headers, the same values getItemViewType returns.
     */
    public int getViewTypeCount() {
        return 2;
    }

    public int getItemViewType(int position) {
        return ((VoucherItemBean) this.items.get(position)).getType();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VoucherItemBean voucherItemBean = (VoucherItemBean) this.items.get(position);
        View v = convertView;
        // Only a fresh row is inflated; a recycled row already holds the holder for its own type.
        if (convertView == null) {
            int itemType = voucherItemBean.getType();
            if (itemType != 0) {
                if (itemType == 1) {
                    v = LayoutInflater.from(this.context).inflate(R.layout.voucher_record_item_date_layout, parent, false);
                    v.setTag(new DateHeaderHolder(v));
                }
            } else {
                v = LayoutInflater.from(this.context).inflate(R.layout.voucher_list_item_layout, parent, false);
                v.setTag(new VoucherItemHolder(v, this.typeface));
            }
        }
        // An item whose type is neither 0 nor 1 and has no recycled row yields null.
        if (v == null) {
            return null;
        }
        // Every row is disabled on each bind, whether it is freshly inflated or recycled.
        v.setEnabled(false);
        switch (voucherItemBean.getType()) {
            case 0:
                VoucherItemHolder h = (VoucherItemHolder) v.getTag();
                // The note shows only on the first row and must be
                // hidden again when a recycled row moves elsewhere.
                h.noteView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Each date is appended to a localized prefix string exactly as the bean returns
                // it.
                h.availableDateView.setText(this.context.getResources().getString(R.string.voucher_get_time) + voucherItemBean.getAvailableDate());
                h.unavailableDateView.setText(this.context.getResources().getString(R.string.voucher_expired_time) + voucherItemBean.getExpirationTime());
                // Concatenating with an empty string turns the value into text, so 50 shows as
                // "50".
                h.valueView.setText(voucherItemBean.getValue() + "");
                // Title by gift type: 4 and 57 share one label, every other listed code has its
                // own, and any unlisted code falls back to the "other" label.
                switch (voucherItemBean.getGiftType()) {
                    case 1:
                        h.titleView.setText(R.string.voucher_type_1);
                        break;
                    case 4:
                    case 57:
                        h.titleView.setText(R.string.voucher_type_4);
                        break;
                    case 5:
                        h.titleView.setText(R.string.new_user_gift_title_1);
                        break;
                    case 8:
                        h.titleView.setText(R.string.voucher_type_8);
                        break;
                    case 10:
                        h.titleView.setText(R.string.voucher_type_10);
                        break;
                    case 33:
                        h.titleView.setText(R.string.voucher_type_33);
                        break;
                    case 38:
                        h.titleView.setText(R.string.voucher_type_38);
                        break;
                    case 41:
                        h.titleView.setText(R.string.voucher_type_41);
                        break;
                    case 53:
                        h.titleView.setText(R.string.voucher_type_53);
                        break;
                    case 77:
                        h.titleView.setText(R.string.subscribe_bundle);
                        break;
                    case 78:
                        h.titleView.setText(R.string.ad_gift);
                        break;
                    case 79:
                        h.titleView.setText(R.string.voucher_type_79);
                        break;
                    case 80:
                        // Only this case resolves the text through APP.getString and passes a
                        // string instead of a resource id.
                        h.titleView.setText(APP.getString(R.string.invitation_gift));
                        break;
                    default:
                        h.titleView.setText(R.string.setting_other);
                        break;
                }
                // Status sets the action text and opacity. 1 formats the used amount into
                // status_using. 2 and 4 dim the row to half opacity, while 1 and 3 set full
                // opacity again, because a recycled row keeps its earlier alpha. An unknown status
                // leaves both the text and the alpha as the recycled row last had them.
                switch (voucherItemBean.getUseStatus()) {
                    case 1:
                        h.useView.setText(APP.getFormattedString(R.string.status_using, Integer.valueOf(voucherItemBean.getUseAmount())));
                        setItemAlpha(h, 1.0f);
                        return v;
                    case 2:
                        h.useView.setText(R.string.voucher_status_2);
                        setItemAlpha(h, 0.5f);
                        return v;
                    case 3:
                        h.useView.setText(R.string.voucher_status_3);
                        setItemAlpha(h, 1.0f);
                        return v;
                    case 4:
                        h.useView.setText(R.string.voucher_status_4);
                        setItemAlpha(h, 0.5f);
                        return v;
                    default:
                        return v;
                }
            case 1:
                // Header rows use the item's available date as the section label.
                DateHeaderHolder.getDateLabel((DateHeaderHolder) v.getTag()).setText(voucherItemBean.getAvailableDate());
                return v;
            default:
                return v;
        }
    }

    /**
     * The note view is not included, so the note always keeps its own opacity.
     */
    private void setItemAlpha(VoucherItemHolder h, float alpha) {
        h.availableDateView.setAlpha(alpha);
        h.unavailableDateView.setAlpha(alpha);
        h.titleView.setAlpha(alpha);
        h.valueView.setAlpha(alpha);
        h.useView.setAlpha(alpha);
    }

    public boolean isItemViewTypePinned(int viewType) {
        return viewType == -1;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show after the next notify.
     */
    public void setData(List<VoucherItemBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }
}
