/*
 * Handles the end-of-book or end-of-chapter panel, inflated on the first show and handed to
 * PanelListener to attach or remove. Its buttons request a book-update reminder, open more books,
 * or share the book, and a rightward swipe or the back key dismisses it. shown tracks visibility
 * so that a repeated show does not hand the view over again.
 */
package app.callback;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import app.book3.BaseBookReader;
import app.http.HttpTask;
import net.jalvovia.ApiHttpClient;

public final class MoreBookPanel {
    public LayoutInflater inflater;

    public BaseBookReader readerContext;

    /**
     * When true, the good-book button opens more books, the second button is hidden and the
     * end-of-book text is used; when false, the good-book button requests an update reminder.
     */
    public boolean bookEnd;

    public ViewGroup rootView;
    public TextView endText;
    public Button goodBookButton;
    public TextView moreBookButton;
    public TextView shareButton;

    /**
     * 是否显示
     */
    public boolean shown = false;

    /**
     * 手势处理
     */
    public GestureHelper gestureDetector;

    /**
     * 返回键监听
     */
    public BackKeyListener keyListener;

    public PanelListener listener;

    /**
     * Consumes every touch on the panel and feeds it to the gesture detector created in show.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Checks for a network and dismisses before sending the update request, so the toast
            // appears after the panel closes.
            if (viewId == R.id.more_good_book_id && !bookEnd) {
                if (Device.getDeviceInfoCode() == -1) {
                    APP.showToast(R.string.reminder_update_fail);
                    return;
                }
                dismiss();
                ApiHttpClient apiHttpClient = new ApiHttpClient();
                apiHttpClient.setListener(new OnHttpEventListener() {
                    @Override
                    public void onHttpEvent(HttpTask task, int eventType, Object data) {
                        switch (eventType) {
                            case 4: // 请求成功
                                APP.showToast(R.string.reminder_update_ok);
                                break;
                            case 0: // 请求失败
                                APP.showToast(R.string.reminder_update_fail);
                                break;
                        }
                    }
                });
                String url = URL.UC_BOOK_UPDATE_URL + readerContext.getBookItem().mBookID;
                url = URL.appendAllParams(url);
                apiHttpClient.enqueueAsync(url);
            } else if (viewId == R.id.more_book || viewId == R.id.more_good_book_id) {
                if (listener != null) listener.onMoreBookClick();
            } else if (viewId == R.id.weixin_share) {
                BookItem mBookItem = readerContext.getBookItem();
                new ShareStatusBook().onShareBook(mBookItem, APP.getCurrActivity(), ShareUtil.getPosReadinglast());
            }
        }
    };


    /**
     * Defaults to end-of-book mode.
     */
    public MoreBookPanel(LayoutInflater inflater, BaseBookReader readerContext) {
        this.inflater = inflater;
        this.readerContext = readerContext;
        this.bookEnd = true;
    }

    public MoreBookPanel(LayoutInflater inflater, BaseBookReader readerContext, boolean isBookEnd) {
        this.inflater = inflater;
        this.readerContext = readerContext;
        this.bookEnd = isBookEnd;
    }

    /**
     * Returns early while the panel's animation reports it has started, so a swipe during the
     * entrance does nothing. Calling it before the first show throws, because rootView is still
     * null.
     */
    public void dismiss() {
        Animation a = rootView.getAnimation();
        if (a != null && a.hasStarted()) {
            return;
        }
        shown = false;
        if (listener != null) listener.onDismiss(rootView);
    }

    public void show() {

        // The layout is inflated once and its views reused on later shows.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.read_more_book, null);
            //更多图书view
            endText = rootView.findViewById(R.id.cui_s_id);
            goodBookButton = rootView.findViewById(R.id.more_good_book_id);
            moreBookButton = rootView.findViewById(R.id.more_book);
            shareButton = rootView.findViewById(R.id.weixin_share);
            moreBookButton.setOnClickListener(clickListener);
            shareButton.setOnClickListener(clickListener);
            moreBookButton.setOnClickListener(clickListener);
            goodBookButton.setOnClickListener(clickListener);
            rootView.setOnTouchListener(touchListener);
        }

        //更多图书
        gestureDetector = new GestureHelper(new SwipeListener());
        keyListener = new BackKeyListener();
        rootView.setOnKeyListener(keyListener);
        // The text is reset to the chapter-end string on each show before end-of-book mode
        // overrides it.
        endText.setText(APP.getString(R.string.read_book_end_chap));
        if (bookEnd) {
            goodBookButton.setText(R.string.more_book_other_read);
            moreBookButton.setVisibility(View.GONE);
            endText.setText(APP.getString(R.string.read_book_end));
        }
        // The entrance animation and onShow run only on a hidden-to-shown change, and only with a
        // listener; shown becomes true either way.
        if (!shown) {
            if (listener != null) {
                Animation inAnim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.push_left_in);
                rootView.setAnimation(inAnim);
                listener.onShow(rootView);
            }
        }
        shown = true;
    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until the first show.
     */
    public View.OnKeyListener getKeyListener() {
        return keyListener;
    }

    /**
     * 更多图书页面的手势监听
     */
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: a move from (100,200) to (180,220) has dx 80 > 50 and dy 20 < 50, so it
            // dismisses; leftward or steep moves do not. Exceptions, such as a null e1, are
            // swallowed.
            try {
                // 滑动
                if ((e1.getX() < e2.getX()) && (Math.abs(e2.getX() - e1.getX()) > 50)
                        && (Math.abs(e2.getY() - e1.getY()) < 50)) {
                    dismiss();
                }
            } catch (Exception e) {
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public class BackKeyListener implements View.OnKeyListener {

        /**
         * Consumes every key; the action is not checked, so both the down and up events of back
         * call dismiss.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
            }
            return true;
        }
    }

    /**
     * Only delegates to GestureDetector.
     */
    public class GestureHelper extends GestureDetector {
        public GestureHelper(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * onShow receives the panel to attach and onDismiss the panel to remove; onMoreBookClick fires
     * from either more-books button.
     */
    public interface PanelListener {
        void onShow(ViewGroup view);

        void onMoreBookClick();

        void onDismiss(ViewGroup view);
    }
}
