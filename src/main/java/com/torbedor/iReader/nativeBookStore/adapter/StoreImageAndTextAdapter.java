/*
 * Shows one store module as a horizontal row of fixed-size image tiles with centred text.
 * updateData stores the list and the source name and type, then refreshes. Each bind sets the
 * tile's place tag, its text, a click listener that logs an event and dispatches through
 * StoreNavigator, and its image through ImageUtil.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;
import com.torbedor.read.R;

import app.util2.ImageUtil;
import app.util2.StoreNavigator;

import java.util.List;

public class StoreImageAndTextAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public FragmentActivity activity;
    public List<BaseEntity> items;
    public String sourceName;
    public int sourceType;

    public StoreImageAndTextAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Zero until updateData supplies a list.
        return items != null ? items.size() : 0;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CenterTextImageView view = new CenterTextImageView(activity);
        // Width and height come from dimension resources in pixels, so every tile has the same
        // size whatever its image.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_width), activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_height));
        view.setLayoutParams(layoutParams);
        // Every tile carries position type 3.
        view.setTag(R.id.store_home_page_position_type, 3);
        BaseRVHolder baseRVHolder = BaseRVHolder.create(activity, view);
        return baseRVHolder;
    }

    public void updateData(List<BaseEntity> list, String sourceName, int sourceType) {
        items = list;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, int position) {
        final BaseEntity item = items.get(position);
        CenterTextImageView adView = (CenterTextImageView) holder.itemView;
        // Last is checked first, so a single item gets 2; in a three-item row, positions 0, 1 and
        // 2 get 1, 0 and 2.
        if (position == items.size() - 1) {
            adView.setTag(R.id.store_home_page_position, 2);
        } else if (position == 0) {
            adView.setTag(R.id.store_home_page_position, 1);
        } else {
            adView.setTag(R.id.store_home_page_position, 0);
        }
        adView.setText(item.getText());
        adView.setOnClickListener(new StoreHomePageRVAdapter.ItemClickListener(sourceName, sourceType) {
            @Override
            public void onItemClick(View v) {
                // For source name "x" and rank ID "5" the label is "home_1_x_ad_5".
                String prefix = "home_1_" + sourceName;
                BEvent.gaEvent("NativeStoreActivity", prefix, prefix + "_ad_" + item.mRankID, null);
                StoreNavigator.dispatchStoreItemClick(sourceName,item.getValueType(),item);
            }
        });
        // The image request is made again on every bind of the tile.
        ImageUtil.loadImageDefault(adView, item.getImage());
    }
}
