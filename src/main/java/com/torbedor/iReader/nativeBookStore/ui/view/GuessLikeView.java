package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.image.BlurUtil;

/**
 * "You may also like" on the book detail page: three related books at a time; showNext turns to
 * the next three (back to the first after the last). A tap opens the book's detail.
 */
public class GuessLikeView extends LinearLayout {
    public static final int PAGE_SIZE = 3;

    public ArrayList<BookDetailBean> data;
    public int page;

    public GuessLikeView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PAGE_SIZE; i++) {
            RelativeBookItem item = new RelativeBookItem(context);
            LayoutParams params = new LayoutParams(0, item.getItemHeight(), 1);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            addView(item, params);
        }
    }

    public ArrayList<BookDetailBean> getData() {
        return data;
    }

    public void setData(ArrayList<BookDetailBean> data) {
        this.data = data;
        page = 0;
        bindPage();
    }

    public void showNext() {
        if (data == null || data.size() <= PAGE_SIZE) {
            return;
        }
        page = (page + 1) * PAGE_SIZE < data.size() ? page + 1 : 0;
        bindPage();
    }

    private void bindPage() {
        for (int i = 0; i < getChildCount(); i++) {
            int index = page * PAGE_SIZE + i;
            BookDetailBean book = data != null && index < data.size() ? data.get(index) : null;
            bind((RelativeBookItem) getChildAt(i), book);
        }
    }

    private void bind(final RelativeBookItem itemView, final BookDetailBean book) {
        itemView.clearBookData();
        itemView.setVisibility(book == null ? INVISIBLE : VISIBLE);
        if (book == null) {
            return;
        }
        itemView.setBookName(book.mName);
        itemView.setAuthor(book.mAuthor);
        itemView.setKrForbid(book.mIsKrForbid);
        itemView.setOnClickListener(v -> BookStoreFragmentManager.getInstance().startBookDetail(book.mId,
                FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover), book.mName, book.mAuthor, book.mIsKrForbid, v));
        final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(book.mCover);
        Bitmap cached = VolleyLoader.getInstance().getCachedBitmap(key);
        itemView.setTag(R.id.store_volley_image_tag, book.mCover);
        if (cached != null && !cached.isRecycled()) {
            itemView.setCoverNoAnimation(itemView.isKrForbid() ? BlurUtil.blurImage(key) : cached);
            return;
        }
        itemView.clearCover();
        VolleyLoader.getInstance().get(book.mCover, key, new ImageListener() {
            @Override
            public void onResponse(ImageContainer container, boolean isImmediate) {
                if (container.bitmap == null || container.bitmap.isRecycled()
                        || !container.getRequestUrl().equals(itemView.getTag(R.id.store_volley_image_tag))) {
                    return;
                }
                itemView.setCover(itemView.isKrForbid() ? BlurUtil.blurImage(key) : container.getBitmap());
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
    }
}
