/*
 * Shows subject (topic) entries as one kind of inflated card, each with a background image, a
 * title and optional content. Every tap hands the bean to the store navigator and logs a topic
 * click event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.read.R;

import app.util2.ImageUtil;
import app.util2.StoreNavigator;

import app.stats2.UmengEvents;

public class SubjectHomePageAdapter extends BaseRVLoadMoreAdapter<SubjectHomeBean> {

    public SubjectHomePageAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.store_subject_home_page_item, parent, false);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public SubjectHomeBean createFooterBean() {
        return new SubjectHomeBean();
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int pos) {
        final SubjectHomeBean bean = getItems().get(pos);
        // The image is loaded as the background of the whole card, not into a child view.
        ImageUtil.loadBackground(holder.itemView, bean.getImage());
        holder.setText2(R.id.tv_title, bean.getTitle());
        // When there is no content, both the content text and its divider line are hidden. Both
        // are shown again in the other branch because recycled views may still have them hidden.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.findView(R.id.tv_content).setVisibility(View.GONE);
            holder.findView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.setText2(R.id.tv_content, bean.getContent());
            holder.findView(R.id.tv_content).setVisibility(View.VISIBLE);
            holder.findView(R.id.line).setVisibility(View.VISIBLE);
        }

        // 1: middle item, 2: last item, 3: first item
        int position = 1;
        // The last-item check comes first, so a list with one item tags that item as 2 (last), not
        // 3 (first).
        if (getItems().size() - 1 == pos) {
            position = 2;
        } else if (pos == 0) {
            position = 3;
        }

        // The position kind is stored on the view under a resource key, so other code can read it
        // from the view alone.
        holder.itemView.setTag(R.id.store_home_page_position, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No view is passed to the navigator. Where to go is decided by the bean's value
                // type.
                StoreNavigator.dispatchStoreItemClick(null, bean.getValueType(), bean);
                BEvent.umEvent("topic_operation", UmengEvents.buildParams(
                        "operation", "click_first_topic",
                        "topic_id", String.valueOf(bean.getID()),//专题id
                        "topic_name", String.valueOf(bean.getTitle())));//专题名称
            }
        });
    }

    @Override
    public int getContentItemViewType(int pos) {
        return 0;
    }
}
