/*
 * Supplies rows for a load-more RecyclerView of purchased books, each with a name, price spans,
 * last download time, a cover and one action button. Rows are created at a fixed height. The
 * action button gets a width measured once from both possible labels, so rows line up whichever
 * label they show. Binding fills a row from a BookItem2 and tags the button and the row with that
 * item. Button clicks go to the base adapter's loadMoreListener, which receives the view and can
 * read the item back from its tag. Covers come from the VolleyLoader cache when present; otherwise
 * a default cover is shown while the image loads.
 */
package com.torbedor.iReader.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.Locale;

import app.util3.BitmapHelper;
import app.purchase.BookItem2;

public class AssetBookAdapter extends BaseRVLoadMoreAdapter<BookItem2> {
    /**
     * 103dp converted to pixels once per adapter instance, using the application context.
     */
    public final int itemHeight = Util.dipToPixel(APP.getAppContext(), 103);

    public AssetBookAdapter(Activity activity) {
        super(activity);
    }


    @Override
    public BaseRVHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the RecyclerView layout params set below are the only ones
        // the row root gets.
        View view = View.inflate(getActivity(), R.layout.asset_book_item_layout, null);
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.asset_download_btn).getLayoutParams();
        TextView download_btn = view.findViewById(R.id.asset_download_btn);

        //缓存这个宽度
        if (cachedButtonWidth == 0) {
            // Only the first holder created pays for measuring, and it uses that holder's paint;
            // every later row reuses the stored width.
            cachedButtonWidth = measureButtonWidth(download_btn.getPaint());
        }
        //直接设置宽度
        if (layoutParams != null) {
            layoutParams.width = cachedButtonWidth;
        }

        RecyclerView.LayoutParams itemParam = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(itemParam);
        return BaseRVHolder.create(getActivity(), view);
    }

    /**
     * 获取某个位置的 Item 的布局样式
     */
    @Override
    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public BookItem2 createFooterBean() {
        BookItem2 footerBean = new BookItem2();
        footerBean.mLoadStatus = 0;
        return footerBean;
    }

    /**
     * Shared by all holders of this adapter; 0 means not yet measured and stays so until the first
     * createContentViewHolder call.
     */
    public int cachedButtonWidth = 0; // 缓存最大文字宽度

    /**
     * Measures both labels upper-cased with Locale.ROOT and keeps the wider one plus 8dp. For
     * example, labels of 150px and 110px at 3x density give 150 + 24 = 174px.
     */
    private int measureButtonWidth(TextPaint paint) {
        int chapterWidth = (int) paint.measureText(
                APP.getString(R.string.chapter_start_download).toUpperCase(Locale.ROOT));
        int detailWidth = (int) paint.measureText(
                APP.getString(R.string.see_details).toUpperCase(Locale.ROOT));
        return Math.max(chapterWidth, detailWidth) + Util.dipToPixel(APP.getAppContext(), 8);
    }

    /**
     * 绑定具体的ViewHolder
     */
    @Override
    public void bindContentViewHolder(BaseRVHolder baseRVHolder, int i) {
        final BookItem2 item = items.get(i);
        TextView asset_book_name = (TextView) baseRVHolder.findView(R.id.asset_book_name);
        CustomFontTextView asset_price = (CustomFontTextView) baseRVHolder.findView(R.id.asset_price);
        TextView asset_time = (TextView) baseRVHolder.findView(R.id.asset_time);
        Button asset_download_btn = (Button) baseRVHolder.findView(R.id.asset_download_btn);
        // Only a feeUnit of exactly 10 gets the download label; every other value, 0 included,
        // gets the see-details label.
        if (item.feeUnit != 10) {
            asset_download_btn.setText(APP.getString(R.string.see_details));
        } else {
            asset_download_btn.setText(APP.getString(R.string.chapter_start_download));
        }
        asset_book_name.setText(item.bookName);
        asset_price.setText(item.spans);
        asset_time.setText(item.lastDownTime);
        // The item goes into both the row's and the button's tag, so whoever receives the click
        // can get the BookItem2 back from the clicked view.
        baseRVHolder.itemView.setTag(item);
        asset_download_btn.setTag(item);
        asset_download_btn.setOnClickListener(itemClickListener);

        Util.setContentDesc(asset_download_btn, item.bookName + "/\u4e0b\u8f7d");

        ImageView asset_book_cover = (ImageView) baseRVHolder.findView(R.id.asset_book_cover);
        // The key is derived from the cover URL and also serves as the ImageView tag, which ties a
        // pending request to the bind that started it.
        final String cacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(item.coverUrl);
        final Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(cacheKey);
        // A missing or recycled cached bitmap falls back to the default cover before the load
        // starts, so a reused row does not keep showing the previous book's cover.
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap temp = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.store_item_book_default_cover);
            asset_book_cover.setImageBitmap(temp);

            asset_book_cover.setTag(cacheKey);
            VolleyLoader.getInstance().get(item.coverUrl, cacheKey, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (!BitmapHelper.isBitmapRecycled(response.bitmap)) {
                        // Rows are recycled, and by the time the response arrives this ImageView
                        // may be bound to another item with a different tag. The bitmap is applied
                        // only if the response key equals this request's key and the view's
                        // current tag still matches it.
                        if (response.cacheKey.equals(cacheKey) && cacheKey.endsWith((String) asset_book_cover.getTag())) {
                            asset_book_cover.setImageBitmap(response.bitmap);
                        }
                    }
                }

                // Load errors are ignored and the default cover stays.
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }
            });
        } else {
            // The tag is also set on a cache hit, so a late response from an earlier bind of this
            // view fails the tag check and cannot overwrite this cover.
            asset_book_cover.setTag(cacheKey);
            asset_book_cover.setImageBitmap(bitmap);
        }

    }

    public View.OnClickListener itemClickListener = v -> {
        if (loadMoreListener != null) {
            loadMoreListener.onViewClick(v);
        }
    };
}
