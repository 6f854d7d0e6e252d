/*
 * Supplies fixed-height rows for a load-more RecyclerView of coin consumption records, reusing the
 * charge record row layout. Each row shows a fixed name from resources, the record's creation time
 * and its price spans, and rows have no click handling. Every footer bean is a plain
 * CoinConsumeRecord with mLoadStatus 0.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import app.purchase.CoinConsumeRecord;

/**
 * 其他记录
 */
public class AssetOtherAdapter extends BaseRVLoadMoreAdapter<CoinConsumeRecord> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 70);

    public AssetOtherAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        // The inflated root must be a BottomLineLinearLayout or the cast throws; its bottom line
        // is enabled for every row.
        View view = View.inflate(getActivity(), R.layout.charge_record_item_layout, null);
        BottomLineLinearLayout root = (BottomLineLinearLayout) view;
        root.setLineEnable(true);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,itemHeight);
        view.setLayoutParams(layoutParams);
        // Alignment and text sizes of the value are set once when the holder is created, not on
        // bind, because they are the same for every row.
        CustomFontTextView tv_charge_value = view.findViewById(R.id.tv_charge_value);
        tv_charge_value.setTextGravity(5);
        tv_charge_value.setTextSizes(23,21);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public CoinConsumeRecord createFooterBean() {
        CoinConsumeRecord footerBean = new CoinConsumeRecord();
        footerBean.mLoadStatus = 0;
        return footerBean;
    }

    /**
     * 获取某个位置的 Item 的布局样式
     */
    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    /**
     * 绑定具体的ViewHolder
     */
    @Override
    public void bindContentViewHolder(BaseRVHolder baseRVHolder, int i) {
        final CoinConsumeRecord item = items.get(i);
        TextView tv_charge_name = (TextView) baseRVHolder.findView(R.id.tv_charge_name);
        TextView tv_charge_date = (TextView) baseRVHolder.findView(R.id.tv_charge_date);
        CustomFontTextView tv_charge_value = (CustomFontTextView) baseRVHolder.findView(R.id.tv_charge_value);
        // Every row shows the same asset_other_name label, and only the date and value change from
        // record to record.
        tv_charge_name.setText(R.string.asset_other_name);
        tv_charge_date.setText(item.createTime);
        tv_charge_value.setText(item.spans);
    }

}
