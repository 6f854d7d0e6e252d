/*
 * Fills the recommendation card inside the pull layout and handles its taps. The constructor finds
 * every view by id and wires three click paths. A tap on the card is passed to the start-reading
 * button. Start reading drops repeat taps, calls the external listener, opens a trial-read route
 * and logs "startreading". Close calls the listener and logs "close". Until bind() has given a
 * book, both handlers only call the listener.
 */
package app.bookshelf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookShelfForceRecommendEventModel;

import app.datastore.NativeRouter;
import app.stats.EventTracker;
import app.util2.ImageUtil;

public class RecommendViewHolder {

    public BookShelfPullLayout pullLayout;

    public ShapeableImageView coverView;

    public TextView hitView;

    public TextView bookNameView;

    public ImageView closeView;

    public TextView contentView;

    public ViewGroup startReadingButton;

    public View.OnClickListener clickListener;

    /**
     * Last bound item; isBookChanged compares against it by reference.
     */
    public RecommendBook book;

    public static RecommendViewHolder create(BookShelfPullLayout pullLayout) {
        return new RecommendViewHolder(pullLayout);
    }

    public RecommendViewHolder(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        initView();
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void bind(RecommendBook data) {
        book = data;
        // The default cover resource is used as the fallback image for data.pic.
        ImageUtil.loadImageResId(coverView, data.pic, R.drawable.store_item_book_default_cover);
        // String.valueOf turns a null field into the text "null", not an empty string.
        hitView.setText(String.valueOf(data.recommendTitle));
        bookNameView.setText(String.valueOf(data.bookName));
        contentView.setText(String.valueOf(data.recommendContent));
    }

    public boolean isBookChanged(RecommendBook data) {
        // Reference comparison: an equal but separate RecommendBook counts as changed.
        return book != data;
    }

    private void initView() {
        View recommendView = pullLayout.findViewById(R.id.cl_bookshelf_recommend);
        coverView = pullLayout.findViewById(R.id.iv_recommend_cover);
        hitView = pullLayout.findViewById(R.id.tv_recommend_hit);
        bookNameView = pullLayout.findViewById(R.id.tv_recommend_book_name);
        closeView = pullLayout.findViewById(R.id.iv_recommend_close);
        contentView = pullLayout.findViewById(R.id.tv_recommend_content);
        startReadingButton = pullLayout.findViewById(R.id.ll_start_reading_btn);

        recommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends card taps through the button's handler, so the repeat-tap filter,
                // listener, routing and tracking all run the same way.
                startReadingButton.performClick();
            }
        });

        startReadingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the filter returns true, the tap is dropped entirely, including the
                // listener call.
                if (Util.doubleClickFilter(0L)) {
                    return;
                }
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (book != null) {
                    NativeRouter.trialReadFlag.set(false);
                    // Integer.parseInt throws NumberFormatException on a non-numeric bookId, after
                    // the listener has already run.
                    int bookId = Integer.parseInt(book.bookId);
                    boolean onShelf = DBAdapter.getInstance().isBookOnShelf(bookId);
                    NativeRouter.open("native://trialread?id=" + book.bookId + (onShelf ? "" : "&chapterid=1"),
                            "Discover");
                    EventTracker.trackEvent(new ClickBookShelfForceRecommendEventModel(
                            String.valueOf(book.bookId), "startreading"));
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close is not filtered for repeat taps, and this handler only forwards and logs;
                // it changes no view itself.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                if (book != null) {
                    EventTracker.trackEvent(new ClickBookShelfForceRecommendEventModel(
                            String.valueOf(book.bookId), "close"));
                }
            }
        });
    }
}
