/*
 * Places a banner ad from BookShelfAd into the pull layout's header and controls whether it can be
 * seen. The constructor builds the controller from the layout's context, adds its view to the
 * header at full width, and wires the close button and the controller's result listener. show()
 * makes the header and view visible when a render mode already exists, then always asks the
 * controller to show. After a close tap sets adClicked, later results no longer make the view
 * visible again.
 */
package app.bookshelf;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import ad.splash.BookShelfAd;
import app.callback3.ResultListener;

public class BookShelfAdHolder {

    public BookShelfPullLayout pullLayout;

    public View shelfAdView;

    public BookShelfAd adController;

    /**
     * Set only by the close button and never reset here, so one close keeps later results from
     * showing the view again.
     */
    public boolean adClicked;

    public View.OnClickListener adClickListener;

    public BookShelfAdHolder(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        initView();
    }

    private void initView() {
        adController = new BookShelfAd(pullLayout.getContext());
        shelfAdView = adController.view();
        pullLayout.getBookShelfHeader().addView(shelfAdView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The ad view's layout must contain btn_shelf_ad_close; otherwise findViewById returns
        // null and the next line throws.
        View closeButton = shelfAdView.findViewById(R.id.btn_shelf_ad_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adClicked = true;
                if (adClickListener != null) {
                    adClickListener.onClick(v);
                }
            }
        });

        adController.setListener(new ResultListener() {
            @Override
            public void onResult(int resultCode, @Nullable String resultKey, @Nullable String resultMsg) {
                LOG.info("bookShelfAd: resultType=" + resultCode);
                // Only result code 1 shows the view, and only while the close button has not been
                // tapped; other codes are just logged.
                if (resultCode == 1 && !adClicked) {
                    pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
                    shelfAdView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void show() {
        // A null render mode leaves visibility as it is, so the header appears only through a
        // later result of 1.
        if (adController.getRenderMode() != null) {
            pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
            shelfAdView.setVisibility(View.VISIBLE);
        }
        adController.show();
    }

    public void hide() {
        shelfAdView.setVisibility(View.GONE);
    }

    public boolean isAdAvailable() {
        return adController.canShow();
    }

    /**
     * Stricter than isAdAvailable: canShow() must be true and a render mode must also exist.
     */
    public boolean canShowAd() {
        return isAdAvailable() && adController.getRenderMode() != null;
    }

    public void setAdClickListener(View.OnClickListener listener) {
        adClickListener = listener;
    }
}
