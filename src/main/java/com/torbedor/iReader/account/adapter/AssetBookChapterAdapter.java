/*
 * Supplies fixed-height rows for a load-more RecyclerView of PriceItem entries, each with a title
 * built from the item name and one button. Button clicks go to the base adapter's loadMoreListener
 * with the button view, whose tag holds the bound item. Every position uses the single content
 * view type 0.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.purchase.PriceItem;

/**
 * 批量章节列表
 */
public class AssetBookChapterAdapter extends BaseRVLoadMoreAdapter<PriceItem> {
    /**
     * 60dp in pixels; it is applied as RecyclerView layout params because the row is inflated
     * without a parent.
     */
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 60);


    public AssetBookChapterAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(getActivity(), R.layout.asset_book_chapter_item_layout, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(layoutParams);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public PriceItem createFooterBean() {
        PriceItem footerBean = new PriceItem();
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
        final PriceItem item = items.get(i);
        TextView asset_book_chapter_title = (TextView) baseRVHolder.findView(R.id.asset_book_chapter_title);
        Button asset_book_chapter_down = (Button) baseRVHolder.findView(R.id.asset_book_chapter_down);
        // The item name fills the asset_buy_chapter format string from resources.
        asset_book_chapter_title.setText(String.format(APP.getString(R.string.asset_buy_chapter), item.itemName));
        // Tagging lets the click receiver recover the PriceItem from the clicked button; one
        // listener instance serves every row.
        asset_book_chapter_down.setTag(item);
        asset_book_chapter_down.setOnClickListener(itemClickListener);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null) {
                loadMoreListener.onViewClick(v);
            }
        }
    };

}
