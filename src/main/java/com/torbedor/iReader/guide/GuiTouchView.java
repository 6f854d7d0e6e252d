/*
 * A text view that, once show(mode, offset) has been called, draws a dark translucent rounded box
 * with a small upward triangle above it, then its own text, then a pulsing red dot. show stores
 * mode and offset and starts PulseAnimation. Each frame the animation writes its interpolated time
 * into progress and invalidates the view, so onDraw redraws the rings at a size taken from
 * progress. While mode is still -1, onDraw returns early and nothing is drawn, not even the text.
 */
package com.torbedor.iReader.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 手势指南界面
 * 
 */
public class GuiTouchView extends AppCompatTextView
{

    public boolean showRect = true;
    public Context context;
    public float   progress = 0;
    /**
     * Inner class, so each animation frame writes this view's progress field and invalidates this
     * view.
     */
    public PulseAnimation animation = new PulseAnimation();
    public static final int ALIGN_LEFT = 0;  
    public static final int ALIGN_CENTER = 1; 
    public static final int ALIGN_RIGHT = 2;  
    public int mode = -1;
    public Paint paint;
    public int offset;
    public Path path;
    public GuiTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public GuiTouchView(Context context){
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Shares the text view's own paint rather than a separate one, so colours set in onDraw
        // stay on it afterwards.
        paint = getPaint();
        path = new Path();
    }

    @SuppressLint("DrawAllocation")
	@Override
    public void onDraw(Canvas canvas) {
        if (mode == -1) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);
        // Centre is the fallback for any mode other than the three constants; ALIGN_CENTER ignores
        // offset.
        int x = getWidth()/2;
        switch (mode) {
        case ALIGN_LEFT:
            x = dipToPixel(context, 27) + offset;
            break;  
        case ALIGN_CENTER:
            x = getWidth()/2;
            break; 
        case ALIGN_RIGHT:
            x = getWidth() - dipToPixel(context, 27) + offset;
            break;
        }
        if (showRect) {
          path.reset();
          // The triangle's apex sits 20 units above the top padding and its base 10 units above,
          // spanning x±10, so it points up from the box top.
          path.moveTo(x, getPaddingTop() - dipToPixel(context, 20));
          path.lineTo(x - dipToPixel(context, 10), getPaddingTop()
                  - dipToPixel(context, 10));
          path.lineTo(x + dipToPixel(context, 10), getPaddingTop()
                  - dipToPixel(context, 10));
          path.close();
          canvas.drawPath(path, paint);
          Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
          // The box runs from 10 above the top padding to 13 below it plus one text line height
          // (bottom minus top font metrics).
          RectF rec = new RectF(0, getPaddingTop() - dipToPixel(context, 10), getWidth(),
                  getPaddingTop() + dipToPixel(context, 13)
                          + fontMetricsInt.bottom - fontMetricsInt.top);
          canvas.drawRoundRect(rec, 20, 20, paint);
        }
        super.onDraw(canvas);

        // r is clamped step by step, so the outer rings come first. At progress 0.8, r=80 gives
        // radii 12+75/5=27, then 12+50/5=22, then 12+25/5=17, then the solid 12. At progress 0.3,
        // r=30 skips the first ring and gives 18, then 17.
        int r = (int) (100 * progress);
        if (progress > 0.5) {
        	if (r > 75 ) {
        		r = 75;
        	}
        	paint.setARGB(76, 232, 85, 77);
        	canvas.drawCircle(x, dipToPixel(context, 27) , dipToPixel(context, 12
        			+ r / 5), paint);
        }
        if (progress > 0.25) {
        	if (r > 50 ) {
        		r = 50;
        	}
        	paint.setARGB(76, 232, 85, 77);
        	canvas.drawCircle(x, dipToPixel(context, 27), dipToPixel(context, 12
        			+ r / 5), paint);
        }
        if (progress > 0) {
        	if (r > 25 ) {
        		r = 25;
        	}
        	paint.setARGB(127, 232, 85, 77);
        	canvas.drawCircle(x, dipToPixel(context, 27), dipToPixel(context, 12
        			+ r / 5), paint);
        }
        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(x, dipToPixel(context, 27), dipToPixel(context, 12), paint);
    }


    /**
     * @功能描述 设置边框显示
     * @param isShowRect 是否显示边框
     */
    public void setIsShowRect(boolean isShowRect) {
        showRect = isShowRect;
    }

    /**
           * 控件缩放的动画类
      */
    public class PulseAnimation extends Animation
    {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            progress = interpolatedTime;
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight)
        {
            super.initialize(width, height, parentWidth, parentHeight);
            // The animation is set to restart forever and hold its last frame, so the dot pulses
            // until the animation is cleared.
            setFillAfter(true);
            setRepeatMode(Animation.RESTART);
            setRepeatCount(Animation.INFINITE);
        }

    }


    /**
     * Call this to make the view visible in practice. Each pulse lasts 1000 ms.
     */
    public void show(int mode, int offset) {
    	this.offset = offset;
    	this.mode = mode;
    	animation.setDuration(1000);
        this.startAnimation(animation);
    }

    public final int dipToPixel(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The 1 is added before the cast truncates. At density 2.0, 27 dp gives 54+1=55 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics) + 1);
    }

}
