/*
 * Extends the base popup so that it can start a frame animation drawn as the background of one
 * image view inside its content. It does this each time it is shown through showAtLocation or
 * either showAsDropDown overload. The animation runs only when setAnimated(true) and
 * setImageViewId were called before showing. The view is looked up again in the stored content
 * view on every show.
 */
package app.popup2;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class AnimatedPopupWindow extends BasePopupWindow2 {

    /**
     * Kept so startAnimation can search it for the image view.
     */
    public View contentView;
    public int imageViewId;

    public AnimatedPopupWindow(View view) {
        super(view);
        this.contentView = view;
    }

    private void startAnimation() {
        if (animated) {
            // The id must name a view in the content whose background is an AnimationDrawable;
            // otherwise the cast or the call on null throws.
            final ImageView imageViewPack = (ImageView) contentView.findViewById(imageViewId);
            final AnimationDrawable animation = (AnimationDrawable) imageViewPack.getBackground();
            // Posting defers start() to the view's message queue instead of running it inside the
            // show call.
            imageViewPack.post(new Runnable() {
                public void run() {
                    animation.start();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){}
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        startAnimation();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            super.showAtLocation(parent, gravity, x, y);
            // Runs after super.showAtLocation returns, including when the base class skipped
            // showing.
            startAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public AnimatedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        this.contentView = contentView;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        startAnimation();
    }

    public AnimatedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }
}
