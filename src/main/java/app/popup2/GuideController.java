/*
 * Shows one full-screen guide overlay at a time over an anchor view and reports its closing to a
 * single listener. Each show method inflates its layout into a new AnimatedPopupWindow, centres it
 * and records in SPHelperTemp that the guide was shown. It then installs a dismiss listener and a
 * touch interceptor through setupListeners. Any touch on the popup closes it through dismiss(),
 * and the popup's dismiss callback then hands a guide type to the registered
 * OnGuideDismissListener. The popup field is shared by all methods and is replaced only when no
 * guide is showing.
 */
package app.popup2;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.tracking.SensorDataHelper;

public class GuideController {

    /**
     * Holds the most recent popup and stays non-null after it closes, so isShowing also checks
     * popup.isShowing().
     */
    public AnimatedPopupWindow popup;
    /**
     * May be null, in which case dismissals are not reported.
     */
    public OnGuideDismissListener dismissListener;

    public void showReadScrollGuide(final View anchor, final int guideType) {
        //  已有弹出则不显示呢
        if (isShowing()) {
            return;
        }
        View view = BasePopupWindow2.inflateView(APP.getAppContext(), R.layout.guide_read_scroling_remind);
        popup = new AnimatedPopupWindow(view);
        popup.setClippingEnabled(false);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // Written right after showAtLocation returns, even when the base class declined to show
        // because no usable activity existed.
        SPHelperTemp.getInstance().setBoolean("guideNew14", true);
        // Must follow the assignment of popup, since setupListeners dereferences it.
        setupListeners(guideType);
    }

    public void showCenterGuide(final View anchor, final int guideType) {
        //  已有弹出则不显示呢
        if (isShowing()) {
            return;
        }
        View view = BasePopupWindow2.inflateView(APP.getAppContext(), R.layout.guide_read_center_remind);
        popup = new AnimatedPopupWindow(view);
        popup.setClippingEnabled(false);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        SPHelperTemp.getInstance().setBoolean("guideNew3", true);
        setupListeners(guideType);
        // Only the centre guide sends this tracking event.
        SensorDataHelper.INSTANCE.trackEvent("set_up", "is_new_guide", true);
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private void setupListeners(final int guideType) {
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 已知的引导类型原样回传，其余回传 0
                switch (guideType) {
                    case 3:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(3);
                        }
                        break;
                    case 4:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(4);
                        }
                        break;
                    case 6:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(6);
                        }
                        break;
                    case 7:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(7);
                        }
                        break;
                    case 9:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(9);
                        }
                        break;
                    case 12:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(12);
                        }
                        break;
                    case 16:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(16);
                        }
                        break;
                    case 20:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(20);
                        }
                        break;
                    default:
                        if (GuideController.this.dismissListener != null) {
                            GuideController.this.dismissListener.onGuideDismiss(0);
                        }
                }
            }
        });
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch, wherever it lands, closes the guide.
                GuideController.this.dismiss();
                // Returning false leaves the event to the popup's normal touch handling.
                return false;
            }
        });
    }

    /**
     * Returns true only when a visible popup was closed; with nothing showing it just returns
     * false.
     */
    public boolean dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    public interface OnGuideDismissListener {
        public void onGuideDismiss(int guideType);
    }

    public void setOnDismissListener(OnGuideDismissListener listener) {
        this.dismissListener = listener;
    }
}
