/*
 * Supplies fixed-height rows for a load-more RecyclerView of chapter purchase records, each with a
 * title, time, price spans and one button. A record with count 1 shows as a single chapter with
 * the download label, and any other count shows as a batch with the see-details label. The button
 * width is measured once per adapter from both labels, so rows line up whichever label they carry.
 * Button clicks go to the base adapter's loadMoreListener with the button view, which is tagged
 * with its record.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import app.purchase.ChapterPurchaseRecord;

import java.util.Locale;

/**
 * 章节列表
 */
public class AssetBookDetailAdapter extends BaseRVLoadMoreAdapter<ChapterPurchaseRecord> {
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 105);

    public AssetBookDetailAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        // The cast needs the layout root to be a ViewGroup. The button is looked up here so that
        // its width is fixed once at creation instead of on every bind.
        ViewGroup view = (ViewGroup) View.inflate(getActivity(), R.layout.asset_book_detail_item_layout, null);
        TextView asset_book_detail_down = view.findViewById(R.id.asset_book_detail_down);
        ViewGroup.LayoutParams layoutParams = asset_book_detail_down.getLayoutParams();
        // 0 means not yet measured, so only the first holder created measures, using its own
        // button's paint; every later holder reuses that width.
        if (cachedButtonWidth == 0){
            cachedButtonWidth = measureButtonWidth(asset_book_detail_down.getPaint());
        }
        if (layoutParams != null){
            layoutParams.width = cachedButtonWidth;
        }
        RecyclerView.LayoutParams itemParam = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(itemParam);
        return BaseRVHolder.create(getActivity(), view);
    }

    @Override
    public ChapterPurchaseRecord createFooterBean() {
        ChapterPurchaseRecord footerBean = new ChapterPurchaseRecord();
        footerBean.mLoadStatus = 0;
        return footerBean;
    }

    public int cachedButtonWidth = 0; // 缓存最大文字宽度

    /**
     * Returns the wider of the two upper-cased labels plus 8dp. For example, 140px and 100px at 2x
     * density give 140 + 16 = 156px.
     */
    private int measureButtonWidth(TextPaint paint) {
        int chapterWidth = (int) paint.measureText(
                APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT));
        int detailWidth = (int) paint.measureText(
                APP.getString(R.string.see_details).toUpperCase(Locale.ROOT));
        return Math.max(chapterWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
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
        final ChapterPurchaseRecord item = items.get(i);
        TextView asset_book_detail_title = (TextView) baseRVHolder.findView(R.id.asset_book_detail_title);
        TextView asset_book_detail_time = (TextView) baseRVHolder.findView(R.id.asset_book_detail_time);
        CustomFontTextView asset_book_detail_price = (CustomFontTextView) baseRVHolder.findView(R.id.asset_book_detail_price);
        Button asset_book_detail_down = (Button) baseRVHolder.findView(R.id.asset_book_detail_down);
        // Only a count of exactly 1 takes the single-chapter branch. Zero, negative and larger
        // counts all take the batch branch, where the count fills the asset_buy_batch_chapter
        // format.
        if (item.count == 1){ //章节
            String displayName = item.displayName;
            // When the read config's mLanguage flag is true, the name first goes through
            // core.convertStrFanJian with mode 1; otherwise it is shown as stored.
            if (ConfigMgr.getInstance().getReadConfig().mLanguage){
                displayName = core.convertStrFanJian(item.displayName, 1);
            }
            asset_book_detail_title.setText(String.format(APP.getString(R.string.asset_buy_chapter), displayName));
            asset_book_detail_down.setText(APP.getString(R.string.chapter_start_download));
        }else {//批量购买的章节
            asset_book_detail_title.setText(String.format(APP.getString(R.string.asset_buy_batch_chapter), item.count));
            asset_book_detail_down.setText(APP.getString(R.string.see_details));
        }
        asset_book_detail_time.setText(item.createTime);
        asset_book_detail_price.setText(item.spans);
        // The record is stored in the button's tag so the click receiver can read it back from the
        // clicked view.
        asset_book_detail_down.setTag(item);
        asset_book_detail_down.setOnClickListener(itemClickListener);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loadMoreListener != null){
                loadMoreListener.onViewClick(v);
            }
        }
    };

}
