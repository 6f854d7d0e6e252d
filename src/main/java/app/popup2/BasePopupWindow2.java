/*
 * Configures every popup the same way: full-screen, not focusable, not outside-touchable and with
 * a fixed colour background, whatever size the constructor was given. Both overridden show paths
 * first check the app's current activity and return without showing when there is none or it is
 * finishing. showAtLocation also passes the content view to the night-theme manager after showing.
 * The animated flag is only stored here for subclasses to read.
 */
package app.popup2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public class BasePopupWindow2 extends PopupWindow {

    public boolean animated;

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    public BasePopupWindow2(View contentView) {
        super(contentView);

        setupContent(contentView);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A missing or finishing activity makes this a silent no-op.
        if (APP.getCurrActivity() == null
                || APP.getCurrActivity().isFinishing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (APP.getCurrActivity() == null
                || APP.getCurrActivity().isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        NightThemeManager.wrapWithNightView(getContentView());
    }

    public BasePopupWindow2(View contentView, int width, int height) {
        super(contentView, width, height);
        setupContent(contentView);
    }

    public BasePopupWindow2(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        setupContent(contentView);
    }

    public BasePopupWindow2(int width, int height) {
        // No content view is passed, so setupContent receives the null that getContentView
        // returns.
        super(null, width, height);
        setupContent(getContentView());
    }

    public void setupContent(View contentView) {
        setContentView(contentView);
        // setAttachedInDecor exists only from API 22 (LOLLIPOP_MR1), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            setAttachedInDecor(false);
        }
        setFocusable(false);
        setOutsideTouchable(false);
        // These replace the width and height given to the sized constructors, so every instance is
        // MATCH_PARENT in both directions.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public static View inflateView(Context context, int id) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's root layout_* attributes are not applied and the returned
        // view has no parent.
        View layout = inflater.inflate(id, null);
        return layout;
    }
}
