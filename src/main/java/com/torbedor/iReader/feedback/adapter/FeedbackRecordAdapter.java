/*
 * Lists the user's feedback records under a header view supplied by the caller, with each record
 * row showing its content and creation date. Index 0 of items holds a blank bean that only
 * reserves the header slot. getContentItemViewType maps that index to the header type, so header
 * creation and binding are skipped for it. Tapping a record row reads the bean stored as the row's
 * tag and opens a detail fragment for that record's fb_id.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackRecordAdapter extends BaseRVLoadMoreAdapter<FeedbackItemBean> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public int itemHeight;
    public View headerView;

    /**
     * The row tag is set in bindContentViewHolder; the detail fragment receives that record's
     * fb_id and is started in feedback_root_layout.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeedbackItemBean itemBean = (FeedbackItemBean) v.getTag();
            Bundle args = new Bundle();
            args.putInt("fb_id", itemBean.fb_id);
            FeedbackDetailFragment fragment = new FeedbackDetailFragment();
            BookStoreFragmentManager.getInstance().startFragment(R.id.feedback_root_layout, fragment, args);
        }
    };

    /**
     * The blank bean at index 0 only reserves the header slot; the footer bean, when the base
     * class has one, follows it.
     */
    public FeedbackRecordAdapter(Activity host) {
        super(host);
        itemHeight = Util.dipToPixel(APP.getAppContext(), 63);
        items.add(new FeedbackItemBean());
        if (footerBean != null) {
            items.add(footerBean);
        }
    }

    /**
     * Puts the header placeholder back before the footer is reset, keeping the header at index 0.
     */
    public void reset() {
        items.clear();
        items.add(new FeedbackItemBean());
        resetFooter();
    }

    /**
     * Must be called before the header holder is created, because createContentViewHolder uses
     * this one view instance directly as the header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int position) {
        // The second argument is compared with TYPE_HEADER, matching the value
        // getContentItemViewType returns for index 0.
        if (position == TYPE_HEADER) {
            RecyclerView.LayoutParams headerLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(headerLp);
            return BaseRVHolder.create(getActivity(), headerView);
        }

        View itemView = View.inflate(getActivity(), R.layout.feedback_record_item_layout, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return BaseRVHolder.create(getActivity(), itemView);
    }

    @Override
    public FeedbackItemBean createFooterBean() {
        // Marks the footer bean with status 1.
        FeedbackItemBean footer = new FeedbackItemBean();
        footer.status = 1;
        return footer;
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {
        // The header row needs no binding; record rows store their bean as the tag that
        // itemClickListener reads.
        if (getContentItemViewType(position) != TYPE_HEADER) {
            FeedbackItemBean itemBean = items.get(position);

            TextView contentView = holder.itemView.findViewById(R.id.feedback_item_content);
            TextView timeView = holder.itemView.findViewById(R.id.feedback_item_time);
            contentView.setText(itemBean.content);
            timeView.setText(itemBean.create_date);

            holder.itemView.setTag(itemBean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        return TYPE_ITEM;
    }

}
