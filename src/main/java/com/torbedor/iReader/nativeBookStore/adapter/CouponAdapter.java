/*
 * Shows a list of coupons, each with an expiry time, a discount, a title, a selection mark and a
 * usage status, on top of the load-more base adapter it extends. The list starts with only the
 * base's load-more placeholder. Each bound row stores its position in its bean and its bean in the
 * view tag. Usable rows forward clicks to loadMoreListener.onViewClick, so the listener can read
 * the bean from the tag.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.R;
import com.torbedor.read.kt.fragment.CouponFragment;

import java.text.DecimalFormat;

/**
 * 优惠券列表
 */
public class CouponAdapter extends AbstractRVLoadMoreAdapter<CouponBean> {

    /**
     * The pattern "###" prints whole numbers with no decimals.
     */
    public DecimalFormat decimalFormat;

    public CouponAdapter(CouponFragment couponFragment) {
        super(couponFragment.getActivity());
        // The load-more placeholder goes in first, so the list holds one entry before any coupons
        // arrive.
        items.add(loadMoreBean);
        decimalFormat = new DecimalFormat("###");
    }

    @Override
    public int getItemType(int position) {
        // Every row uses the same view type.
        return 0;
    }

    @Override
    public BaseRVHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the root's layout attributes are dropped;
        // explicit full-width, wrap-height params are set in their place.
        View view = View.inflate(parent.getContext(), R.layout.coupon_list_item_layout, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return BaseRVHolder.create(parent.getContext(), view);
    }

    @Override
    public CouponBean createLoadMoreBean() {
        CouponBean data = new CouponBean();
        data.setLoadStatus(0);
        return data;
    }

    @Override
    public void onBindItemViewHolder(BaseRVHolder holder, int position) {
        if (items != null && !items.isEmpty()) {
            CouponBean couponBean = items.get(position);
            // The position is stored on the bean so a click handler that takes the bean from the
            // tag knows its row.
            couponBean.position = position;
            View noteView = holder.itemView.findViewById(R.id.tv_note_coupons);
            TextView effectiveTime = holder.itemView.findViewById(R.id.tv_task_unavailable_date);
            TextView discountTv = holder.itemView.findViewById(R.id.vouncher_value);
            TextView titleTv = holder.itemView.findViewById(R.id.tv_voucher_title);
            TextView statusTv = holder.itemView.findViewById(R.id.vouncher_to_use);
            ImageView selectedIv = holder.itemView.findViewById(R.id.iv_selected);
            // The note is shown above the first row only.
            noteView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // 有效期
            effectiveTime.setText(APP.getString(R.string.voucher_expired_time) + couponBean.expireTime);
            // 折扣
            discountTv.setText(formatDiscount(couponBean.discount));
            titleTv.setText(couponBean.voucherName);
            // 选中状态
            selectedIv.setVisibility(couponBean.isSelected ? View.VISIBLE : View.GONE);
            holder.itemView.setTag(couponBean);
            // Only status 0 rows are enabled and clickable. Statuses 1 and 2 are dimmed to half
            // alpha and lose their click listener. Any other status leaves the text, listener and
            // alpha as the reused view last had them.
            holder.itemView.setEnabled(couponBean.status == 0);
            switch (couponBean.status) {
                case 0:
                    statusTv.setText(R.string.voucher_status_3);
                    // The click is forwarded only when a load-more listener is set.
                    holder.itemView.setOnClickListener(view -> {
                        if (loadMoreListener != null) {
                            loadMoreListener.onViewClick(view);
                        }
                    });
                    effectiveTime.setAlpha(1.0f);
                    discountTv.setAlpha(1.0f);
                    titleTv.setAlpha(1.0f);
                    statusTv.setAlpha(1.0f);
                    break;
                case 1:
                    statusTv.setText(R.string.voucher_status_2);
                    holder.itemView.setOnClickListener(null);
                    effectiveTime.setAlpha(0.5f);
                    discountTv.setAlpha(0.5f);
                    titleTv.setAlpha(0.5f);
                    statusTv.setAlpha(0.5f);
                    break;
                case 2:
                    statusTv.setText(R.string.voucher_status_4);
                    holder.itemView.setOnClickListener(null);
                    effectiveTime.setAlpha(0.5f);
                    discountTv.setAlpha(0.5f);
                    titleTv.setAlpha(0.5f);
                    statusTv.setAlpha(0.5f);
                    break;
            }
        }
    }

    /**
     * With is_china_discount the fraction is multiplied by 10, so 0.8 gives "8"; otherwise the
     * amount taken off is shown as a percentage, so 0.8 gives (1 − 0.8) × 100 = "20".
     * DecimalFormat rounds half to even, so 0.75 gives 7.5 and prints "8".
     */
    private String formatDiscount(float discount) {
        String discountStr = APP.getString(R.string.fee_discount);
        if (APP.getResources().getBoolean(R.bool.is_china_discount)) {
            return decimalFormat.format(discount * 10) + discountStr;
        }
        return decimalFormat.format((1f - discount) * 100) + discountStr;
    }
}
