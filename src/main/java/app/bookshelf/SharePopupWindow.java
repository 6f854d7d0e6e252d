/*
 * Shows a full-screen share panel that fades in and out and forwards taps on its four share
 * entries to a UIListenerShare as ShareEnum values. The static show method is the entry point: it
 * inflates the layout through initView, shows the window below the status bar and starts a
 * fade-in. Any tap, including on the panel's root view, first starts the fade-out dismissal. If a
 * listener was set through setShareListener, it is then called for the matched entry.
 */
package app.bookshelf;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.UIListenerShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.popup2.BasePopupWindow2;

public class SharePopupWindow extends BasePopupWindow2
        implements View.OnClickListener {

    public LinearLayout fbShareLayout;
    public LinearLayout wxShareLayout;
    public LinearLayout lineShareLayout;
    public LinearLayout lineMoreLayout;

    public UIListenerShare shareListener;

    public static final int ANIMATION_DURATION = 180;

    public SharePopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * initView must run before getContentView is used here, because the constructor alone sets no
     * content view.
     */
    public static SharePopupWindow show(View anchor) {
        SharePopupWindow popupWindow = new SharePopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.initView();
        popupWindow.setBackgroundDrawable(new ColorDrawable(00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, Util.getStatusBarHeight(APP.getCurrActivity()));
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ANIMATION_DURATION);
        popupWindow.getContentView().startAnimation(animation);
        return popupWindow;
    }

    @Override
    public void dismiss() {
        // Any running fade is cleared before the fade-out starts, and the real dismissal runs only
        // after that fade ends, posted to the application handler.
        getContentView().clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ANIMATION_DURATION);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The window is closed only when a current activity exists and is not
                        // finishing; otherwise this path leaves the underlying dismissal undone.
                        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
                            SharePopupWindow.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getContentView().startAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        // Dismissal starts before dispatch. A tap on share_window_root matches no branch, so it
        // only closes the panel, as does any tap while no listener is set.
        dismiss();
        if (shareListener == null) return;
        if (view.getId() == R.id.fb_share_layout) {
            shareListener.onUIShare(ShareEnum.FB);
        } else if (view.getId() == R.id.wx_share_layout) {
            shareListener.onUIShare(ShareEnum.WEIXIN);
        } else if (view.getId() == R.id.line_share_layout) {
            shareListener.onUIShare(ShareEnum.LINE);
        } else if (view.getId() == R.id.line_more_layout) {
            shareListener.onUIShare(ShareEnum.OTHER);
        }
    }

    public void setShareListener(UIListenerShare shareListener) {
        this.shareListener = shareListener;
    }

    private void initView() {
        View view = LayoutInflater.from(APP.getCurrActivity()).inflate(R.layout.share_window_layout, null);
        // Android 5.0+: push the panel below the menu header
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout root = view.findViewById(R.id.root_view);
            // The cast requires root_view's parent in the layout to be a LinearLayout; the right
            // margin insets the panel from the right side.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();
            layoutParams.setMargins(0, Util.dipToPixel(APP.getAppContext(), 4) + IMenu.MENU_HEAD_HEI, Util.dipToPixel(APP.getAppContext(), 4), 0);
            root.setLayoutParams(layoutParams);
        }
        setContentView(view);

        // These fields stay null until initView runs, so they are only populated for windows
        // created through show.
        fbShareLayout = view.findViewById(R.id.fb_share_layout);
        wxShareLayout = view.findViewById(R.id.wx_share_layout);
        lineShareLayout = view.findViewById(R.id.line_share_layout);
        lineMoreLayout = view.findViewById(R.id.line_more_layout);
        View root = view.findViewById(R.id.share_window_root);

        root.setOnClickListener(this);
        fbShareLayout.setOnClickListener(this);
        wxShareLayout.setOnClickListener(this);
        lineShareLayout.setOnClickListener(this);
        lineMoreLayout.setOnClickListener(this);

    }
}
