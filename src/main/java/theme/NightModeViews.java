/*
 * Lays a translucent black overlay over content while night mode is on. addNightView adds at most
 * one overlay, found by id, to a decor view group and fades it in. addOverlayOnLayout waits for
 * the next global layout of a view, then resizes an existing tagged overlay among its siblings or
 * creates one. A new overlay goes straight into a FrameLayout parent; any other parent gets a new
 * tagged FrameLayout that wraps the view and the overlay. VIEW_TAG marks overlays and FRAME_TAG
 * marks wrappers, so later searches can find them.
 */
package theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.common.R;

import app.account.command.AppFacade;

public class NightModeViews {
    public static final String FRAME_TAG = "night_mode_fl_tag";
    public static final String VIEW_TAG = "night_mode_view_tag";

    public static final String SNACKBAR_KEY = "night_mode_snackbar_key";

    /**
     * ARGB color with alpha 0x88, that is 136 of 255, about 53% opaque black.
     */
    public static final int OVERLAY_COLOR = 0x88000000;

    public static final int OVERLAY_LEVEL = 2;

    /**
     * Fades the view from fully transparent to opaque over 300 ms.
     */
    public static void fadeIn(View toOverlay) {
        Animation a = new AlphaAnimation(0.0f, 1.0f);
        a.setDuration(300);
        toOverlay.startAnimation(a);
    }

    public static final String IS_ADDING = "isAdding";
    public static final String IS_REMOVING = "isRemoving";

    /**
     * Does nothing unless the view is attached to a ViewGroup parent and night mode is on at the
     * time of the call.
     */
    public static void addOverlayOnLayout(final View overlay) {
        if (overlay == null) {
            return;
        }
        if (overlay.getParent() == null) {
            return ;
        }
        if (!(overlay.getParent() instanceof ViewGroup)) {
            return;
        }
        if (!AppFacade.isNightMode()) {
            return ;
        }
        overlay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                //只处理一次布局，之后已有的蒙层只修改位置大小
                overlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup group = (ViewGroup) overlay.getParent();
                // 查找父布局里已有的蒙层
                View existReading = null;
                // The outer loop stops only when a direct child carries VIEW_TAG; the break inside
                // a wrapper leaves only the inner loop.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (VIEW_TAG.equals(child.getTag())) {
                        existReading = child;
                        break;
                    } else if (FRAME_TAG.equals(child.getTag())) {
                        // 在包裹用的FrameLayout里查找蒙层
                        ViewGroup fl = (ViewGroup)child;
                        for (int j = 0; j < fl.getChildCount(); j++) {
                            View c = fl.getChildAt(j);
                            if (VIEW_TAG.equals(c.getTag())) {
                                existReading = c;
                                break;
                            }
                        }
                    }
                }
                if (existReading == null) {
                    View cover = createNightView(AppFacade.getCurrentActivity());
                    // The overlay copies the view's bounds in its parent: a 300x200 view at left
                    // 20 and top 40 gets a 300x200 overlay with margins 20 and 40.
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            overlay.getWidth(), overlay.getHeight());
                    lp.leftMargin = overlay.getLeft();
                    lp.topMargin = overlay.getTop();
                    if (group instanceof FrameLayout) {
                        group.addView(cover, lp);
                    } else {
                        // A parent that is not a FrameLayout gets a new tagged FrameLayout holding
                        // the view with the overlay above it, at the wrapper's origin. The wrapper
                        // takes the view's place and layout params in the parent.
                        int index = group.indexOfChild(overlay);
                        ViewGroup.LayoutParams params = overlay.getLayoutParams();
                        group.removeView(overlay);
                        FrameLayout fl = new FrameLayout(AppFacade.getCurrentActivity());
                        fl.setTag(FRAME_TAG);
                        fl.addView(overlay, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        lp.leftMargin = 0;
                        lp.topMargin = 0;
                        fl.addView(cover, lp);
                        group.addView(fl, index, params);
                    }
                } else {
                    // The cast holds for overlays added here, since both creation paths give them
                    // FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) existReading.getLayoutParams();
                    lp.width = overlay.getWidth();
                    lp.height = overlay.getHeight();
                    lp.leftMargin = overlay.getLeft();
                    lp.topMargin = overlay.getTop();
                    existReading.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * The IS_ADDING tag is set before the existence check, so it is set even when an overlay
     * already exists.
     */
    public static void addNightView(View decordView) {
        if (!AppFacade.isNightMode()) {
            return ;
        }
        if (!(decordView instanceof ViewGroup)) {
            return;
        }

        ViewGroup group = (ViewGroup) decordView;

        //1.标记正在添加当中
        group.setTag(R.id.decor_view_night_view_key,IS_ADDING);

        //2.检查是否已经存在一个蒙层View
        View existReading = group.findViewById(R.id.night_view_id);
        if (existReading != null) {
            return ;
        }

        final View cover = createNightView(AppFacade.getCurrentActivity());
        if (cover == null) {
            return ;
        }
        cover.setId(R.id.night_view_id);

        //3.添加蒙层并淡入
        group.addView(cover);
        fadeIn(cover);
    }

    /**
     * A null context falls back to the root context; if both are null, no view is made and callers
     * get null.
     */
    public static View createNightView(Context context) {
        if (context == null) {
            context = AppFacade.getRootContext();
        }
        if (context == null) {
            return null;
        }
        DecorBottomView cover = new DecorBottomView(context);
        cover.setTag(VIEW_TAG);
        cover.setBackgroundColor(OVERLAY_COLOR);
        return cover;
    }
}
