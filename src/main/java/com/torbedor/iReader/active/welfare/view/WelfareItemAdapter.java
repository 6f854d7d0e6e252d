/*
 * Feeds a paged RecyclerView of welfare banners, where each item's index picks its layout. Index 0
 * is a full-width header whose height is two fifths of the display width. Any other index becomes
 * a content row with an optional corner tag. Tapping a content row opens WelfareGiftFragment for
 * that campaign and logs a click event tagged with sourceTag.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.active.welfare.fragment.WelfareGiftFragment;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import app.util2.ImageUtil;
import app.share.BookStoreNavigator;
import app.model2.BannerItem;

public class WelfareItemAdapter extends BaseRVLoadMoreAdapter<BannerItem> {

    /**
     * Source label sent with every click event, so clicks can be told apart by the screen that
     * built the list.
     */
    public String sourceTag;

    public WelfareItemAdapter(Activity activity, String sourceTag) {
        super(activity);
        this.sourceTag = sourceTag;
    }

    @Override
    public int getContentItemViewType(int position) {
        // The item's index is used directly as the view type, and bindContentViewHolder switches
        // on it the same way, so layout and binding always agree.
        return items != null ? items.get(position).index : 0;
    }

    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View headView = getActivity().getLayoutInflater().inflate(R.layout.welfare_item_head_layout,
                    parent, false);

            ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
            layoutParams.width = DeviceInfor.DisplayWidth();
            // On a 1080px-wide display the header is 1080 by 432 pixels.
            layoutParams.height = DeviceInfor.DisplayWidth() * 2 / 5;
            headView.setLayoutParams(layoutParams);
            return BaseRVHolder.create(getActivity(), headView);
        }

        // Every nonzero type shares this row layout, which reuses the header's text ids.
        return BaseRVHolder.create(getActivity(), getActivity().getLayoutInflater().inflate
                (R.layout.welfare_item_layout, parent, false));
    }

    @Override
    public BannerItem createFooterBean() {
        return new BannerItem();
    }

    @Override
    public void bindContentViewHolder(BaseRVHolder holder, int position) {

        if (items != null) {
            switch (items.get(position).index) {
                case 0:
                    bindHeadItem(holder, position);
                    break;
                default:
                    bindContentItem(holder, position);
                    break;
            }
        }

    }

    private void bindHeadItem(BaseRVHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.head_iv);
        TextView tv1 = (TextView) holder.findView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.findView(R.id.head_tv_2);

        if (items != null) {
            BannerItem item = items.get(position);
            ImageUtil.loadImageDefault(imageView, item.picUrl);
            tv1.setText(item.name);
            tv2.setText(item.description);
        }
    }

    private void bindContentItem(BaseRVHolder holder, int position) {
        ImageView imageView = (ImageView) holder.findView(R.id.iv);
        TextView tv1 = (TextView) holder.findView(R.id.head_tv_1);
        TextView tv2 = (TextView) holder.findView(R.id.head_tv_2);
        View tag = holder.findView(R.id.tag);

        if (items != null) {
            BannerItem item = items.get(position);
            ImageUtil.loadImageDefault(imageView, item.picUrl);

            tv1.setText(item.name);
            tv2.setText(item.description);

            if (item.isCorner) {
                tag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tag's space so row text stays aligned whether or not it
                // shows.
                tag.setVisibility(View.INVISIBLE);
            }

            // The click is bound to the inner content view, and captures the item bound at this
            // moment.
            holder.findView(com.wh.stat.R.id.content).setOnClickListener(view -> {
                WelfareGiftFragment welfareGiftFragment = new WelfareGiftFragment();
                Bundle bundle = new Bundle();
                // campaignId becomes the fragment's welfare id and name its title bar text.
                bundle.putString(WelfareGiftFragment.ARG_ID, item.campaignId);
                bundle.putString(WelfareGiftFragment.ARG_TITLE, item.name);
                BookStoreNavigator.getInstance().addFragmentWithBundle(R.id.fragment_container,
                        welfareGiftFragment, bundle);
                BEvent.firebaseEvent("welfare_click", sourceTag, item.campaignId, item.name);
            });
        }

    }
}
