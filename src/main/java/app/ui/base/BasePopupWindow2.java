/*
 * Base PopupWindow that wires key and touch listeners onto its content view in every constructor.
 * Touches go to the abstract onPopupTouch. Back released, or menu or search pressed, dismisses the
 * popup. showAsDropDown and showAtLocation first check that the anchor's activity is not
 * finishing, then defer the real show with post and wrap the content in NightThemeManager's night
 * view. showAtBottom and showAtOffsetY instead check APP's current activity and show at once,
 * without night wrapping.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public abstract class BasePopupWindow2 extends PopupWindow implements View.OnClickListener {

    public abstract void onAnchorClicked(View anchor);

    public abstract void onPopupTouch(View v, MotionEvent event);

    public abstract void onPrepareContent();

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns true for every key, so the content view consumes all keys, including ones handleKey
     * ignores. Field initializers run before the constructor body, so initPopup always gets
     * non-null listeners.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            handleKey(keyCode, event);
            return true;
        }
    };
    /**
     * Likewise consumes every touch after forwarding it, so the content view's own click handling
     * never sees touch events.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onPopupTouch(v, event);
            return true;
        }
    };

    public BasePopupWindow2(View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initPopup(view);
    }

    public BasePopupWindow2(View view, int width, int height) {
        super(view, width, height, true);
        initPopup(view);
    }

    public int getContentHeight() {
        return getContentView().getHeight();
    }

    public BasePopupWindow2(View view, int width, int height, boolean focusable) {
        super(view, width, height, focusable);
        initPopup(view);
    }

    /**
     * Only a finishing Activity is rejected; a context that is not an Activity always passes, and
     * a null anchor fails.
     */
    private boolean isAnchorAlive(View anchor) {
        if (anchor == null) {
            return false;
        }
        Context ctx = anchor.getContext();
        if ((ctx instanceof Activity) && ((Activity) ctx).isFinishing()) {
            return false;
        }
        return true;
    }

    private void initPopup(View view) {
        setFocusable(true);
        setOutsideTouchable(true);
        view.setOnKeyListener(keyListener);
        view.setOnTouchListener(touchListener);
        // Calls the override below, which changes focus flags only while APP has a live current
        // activity.
        update();
    }

    public boolean isNegativeOffset(int value) {
        return value < 0;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        if (!isAnchorAlive(anchor)) {
            return;
        }
        anchor.post(new Runnable() {
            @Override
            public void run() {
                setFocusable(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    BasePopupWindow2.super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    BasePopupWindow2.super.showAsDropDown(anchor, xoff, yoff);
                }
                NightThemeManager.wrapWithNightView(getContentView());
            }

        });
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        if (!isAnchorAlive(parent)) {
            return;
        }
        setFocusable(true);
        parent.post(new Runnable() {
            @Override
            public void run() {
                NightThemeManager.wrapWithNightView(getContentView());
                BasePopupWindow2.super.showAtLocation(parent, gravity, x, y);
            }

        });
    }

    @Override
    public void update() {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
            setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            getContentView().setFocusable(true);
        }
    }

    /**
     * Checks APP's current activity rather than the anchor's context, and bypasses this class's
     * showAtLocation, so there is no posting, anchor check or night wrap.
     */
    public void showAtBottom(final View anchor) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        setFocusable(true);
        super.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void showAtOffsetY(final View anchor, final int y) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        setFocusable(true);
        // NO_GRAVITY with x 0 places the popup at the window's left edge, y pixels from the top.
        super.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
    }

    public void handleKey(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            // Back acts on release, while menu and search act on press; other actions such as
            // ACTION_MULTIPLE do nothing.
            case KeyEvent.ACTION_UP:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return;
            case KeyEvent.ACTION_DOWN:
                if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    dismiss();
                }
                return;
        }
    }

    public static View inflateView(Context ctx, int layoutRes) {
        // The string is Context.LAYOUT_INFLATER_SERVICE's value; inflating without a parent means
        // the root's layout params are not applied.
        return ((LayoutInflater) ctx.getSystemService("layout_inflater")).inflate(layoutRes, null);
    }

}
