/*
 * Displays one comic page inside a relative layout inflated from cartoon_viewpager_item. Until a
 * bitmap arrives it shows a loading overlay with the page number and a progress spinner. Once a
 * usable bitmap arrives, setImageBitmap hides the overlay and passes the bitmap to the
 * ZoomImageView. A null or recycled bitmap switches to a tappable retry icon that calls the
 * ReloadListener. The pending flag links showLoading, showRetryState and updateLoadingState, so
 * the spinner runs only while a load is outstanding and the view is visible.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cartoon.CartoonTask;
import cartoon.CartoonUtil;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import java.util.Observable;
import java.util.Observer;

public class CartoonPageView extends RelativeLayout implements Observer
{
    /**
     * Called from the retry icon: onReloadPage retries one page, and onReloadChapter is used when
     * CartoonUtil.isPageIndexInvalid rejects the tagged page.
     */
    public interface ReloadListener
    {

        public void onReloadPage(CartoonTask.CartoonPage page);

        public void onReloadChapter(int chapterId);
    }

    public LinearLayout pageLoadingLayout;
    public TextView positionText;
    public ImageView loadingView;
    public ZoomImageView zoomImageView;
    public MaterialProgressBar progressBar;
    public Paint backgroundPaint;

    public int chapterId;
    public ReloadListener reloadListener;
    public boolean enabled = true;
    // true while the page waits for its bitmap
    public boolean pending;
    public CartoonPageView(Context context)
    {
        super(context);
        initViews(context);
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        // Fills the top and bottom padding bands with black before the children draw over the
        // rest. For example, a paddingTop of 40 paints the rectangle from 0 to 40 across the full
        // width.
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        if (top > 0)
        {
            canvas.drawRect(0, 0, getWidth(), top, backgroundPaint);
        }
        if (bottom > 0)
        {
            canvas.drawRect(0, getHeight() - bottom, getWidth(), getHeight(), backgroundPaint);
        }
        super.dispatchDraw(canvas);   
    }

    public CartoonPageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews(context);
    }

    public int getChapterId()
    {
        return chapterId;
    }

    public Bitmap getPageBitmap()
    {
        return zoomImageView.getBitmap();
    }

    public void setGestureEnable(boolean b)
    {
        zoomImageView.setGestureEnable(b);
    }

    public void loadChapter(int queryChapterId)
    {
        // Hides the page number, since a chapter load has no page index to show yet.
        this.chapterId = queryChapterId;
        positionText.setVisibility(View.INVISIBLE);
        showLoading();
    }

    public void setImageBitmap(Bitmap bitmap)
    {
        pending = false;
        // A recycled bitmap is handled like a missing one, because it can no longer be drawn.
        boolean isEmpty = bitmap == null || bitmap.isRecycled();
        
        if (isEmpty)
        {
            showRetryState();
        }
        else
        {
            loadingView.setImageBitmap(null);
            progressBar.setVisibility(GONE);
            pageLoadingLayout.setVisibility(View.GONE);
            zoomImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * A null page is ignored. Otherwise the index is shown as the page number and the view goes
     * back to its loading state.
     */
    public void setPageInfo(CartoonTask.CartoonPage pageInfo)
    {
        if (pageInfo == null)
        {
            return;
        }
        positionText.setText(pageInfo.index + "");
        positionText.setVisibility(View.VISIBLE);
        showLoading();
    }

    public void setReloadListener(ReloadListener reloadListener)
    {
        this.reloadListener = reloadListener;
    }

    public void showLoading()
    {
        // Set before updateLoadingState, which only shows the spinner while pending is true.
        pending = true;
        zoomImageView.setImageBitmap(null);
        zoomImageView.setImageResource(R.color.cartoon_page_bg);      
        // While loading, the icon is not clickable, so taps cannot start a second reload.
        loadingView.setClickable(false);
        pageLoadingLayout.setVisibility(View.VISIBLE);
        updateLoadingState();   
    }

    public void showRetryState()
    {
        // Clearing pending means later Observer updates leave the spinner hidden.
        pending = false;
        zoomImageView.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(true);
        loadingView.setImageResource(R.drawable.cartoon_refresh_selector);    
        loadingView.setVisibility(View.VISIBLE);  
        pageLoadingLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(GONE); 
    }

    @Override
    public void update(Observable arg0, Object obj)
    {
        // A null argument is ignored; any other value must be a Boolean or the cast throws.
        if (obj != null)
        {
            enabled = (Boolean) obj;
            updateLoadingState();
        }
    }

    private void initViews(Context context)
    {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);
        // Inflates into this view itself, so the findViewById calls below search this layout's
        // children.
        View.inflate(context, R.layout.cartoon_viewpager_item, this);
        pageLoadingLayout = (LinearLayout) findViewById(R.id.cartoon_page_loading_layout);
        positionText = (TextView) findViewById(R.id.cartoon_viewpager_item_position_tv);
        loadingView = (ImageView) findViewById(R.id.cartoon_loading_view);
        zoomImageView = (ZoomImageView) findViewById(R.id.cartoon_viewpager_item_iv);
        progressBar = (MaterialProgressBar)findViewById(R.id.cartoon_progress);
        loadingView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The page comes from this view's tag under tag_key. Without a listener the tap
                // does nothing, not even the switch back to loading.
                CartoonTask.CartoonPage page = (CartoonTask.CartoonPage) getTag(R.id.tag_key);
                if (reloadListener != null)
                {
                    showLoading();
                    if (CartoonUtil.isPageIndexInvalid(page))
                    {
                        reloadListener.onReloadChapter(chapterId);
                    }
                    else
                    {
                        reloadListener.onReloadPage(page);
                    }
                }
            }
        });
    }

    /**
     * Does nothing while hidden or not pending. A page that becomes visible later gets its spinner
     * on the next Observer update.
     */
    private void updateLoadingState()
    {
        if (pending && getVisibility() == View.VISIBLE)
        {
            // The isShown check keeps a running spinner from being started again.
            if (!progressBar.isShown())
            {
                progressBar.setVisibility(View.VISIBLE);
                // startLoading is posted so it runs on a later pass of the UI thread, after the
                // visibility change.
                progressBar.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        getProgressBar(CartoonPageView.this).startLoading();
                    }
                });
            }
            loadingView.setVisibility(View.GONE);
        }
    }

    public static MaterialProgressBar getProgressBar(CartoonPageView pageView)
    {
        return pageView.progressBar;
    }

    public static int getChapterIdOf(CartoonPageView pageView)
    {
        return pageView.chapterId;
    }
    
    public static ReloadListener getReloadListener(CartoonPageView pageView)
    {
        return pageView.reloadListener;
    }
}
