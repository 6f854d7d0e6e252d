package app.util2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 动画工具类
 */
public class AnimationUtil {

    /**
     * 开启透明动画
     *
     * @param animView 执行动画的view
     * @param fromView view开始时的透明度
     * @param toView   view结束时的透明度，0.0～1.0之间，1为不透明
     * @param duration 动画的持续时间是以毫秒为单位
     * @param listener 动画监听
     * @return 已开始的透明动画
     */
    public static AlphaAnimation startAlphaAnimation(View animView, float fromView, float toView, int duration, Animation.AnimationListener listener) {

        // Alpha runs from 0.0 to 1.0. fillAfter is not set, so once the animation ends the view
        // shows its own alpha again.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromView, toView);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(listener);
        animView.startAnimation(alphaAnimation);
        return alphaAnimation;
    }
}
