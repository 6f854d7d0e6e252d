/*
 * An image view that draws a speech-bubble tooltip and a pulsing red dot. The tooltip is a dark
 * rounded box with a white outline and a right-pointing arrow, sitting to the left of a book-sized
 * spot near the right screen edge, and the dot is centred on that spot. init fixes the metrics
 * that do not depend on the text: arrow size, stroke, box height, and a top edge that centres the
 * box on the dot's y. setDrawText must run before the first draw, since it sets the text, box
 * width, left edge and text x, and text stays null until then. show starts the looping
 * PulseAnimation, whose progress sets the ring sizes.
 */
package com.torbedor.iReader.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 手势指南界面
 * 
 */
public class GuideViewDownMagzine extends AppCompatImageView
{

    public Context context;
    public float   progress = 0;
    public PulseAnimation animation = new PulseAnimation();
    public int topBarHeight;
    public Paint paint;
    public int arrowSize;
    public int strokeWidth;
    public Paint textPaint;
    public Path path;
    public String text;
    public int textX;
    public int textY;
    public int height;
    public float width;
    public int padding;
    public int textHeight;
    public int left;
    public int top;
    public int ascent;
    public Paint strokePaint;
    public Paint maskPaint;

    public GuideViewDownMagzine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public GuideViewDownMagzine(Context context){
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The top bar height read here is stored but not used in the drawing shown.
        topBarHeight = IreaderApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.default_public_top_hei);
        arrowSize = Util.dipToPixel2(context, 6);
        strokeWidth = Util.dipToPixel2(context, 1);
        this.context = context;
        paint = new Paint();
        path = new Path();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(APP.getResources().getDimension(R.dimen.guide_view_text_size));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        maskPaint = new Paint();
        maskPaint.setARGB(200, 0, 0, 0);

        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        textHeight = fontMetricsInt.bottom - fontMetricsInt.top;
        ascent = fontMetricsInt.ascent;
        // The padding above and below the text equals the arrow size, so height = 2 * arrowSize +
        // text line height.
        padding = arrowSize;
        height = padding * 2 + textHeight;

        // Centres the box vertically on BOOK_HEIGHT/2 + 50, the same y as the dot.
        top = BookImageView.BOOK_HEIGHT / 2 + Util.dipToPixel2(getContext(), 50) - height / 2;
        // ascent is negative, so the baseline sits padding + |ascent| below the top and the glyph
        // tops start just inside the padding.
        textY = top - ascent + padding;

    }

    @SuppressLint("DrawAllocation")
	@Override
    public void onDraw(Canvas canvas) {

        // The save/restore pair confines the clip set below to the tooltip, so the dot is drawn
        // unclipped.
        canvas.save();

        paint.setAntiAlias(true);
        paint.setARGB(200, 0, 0, 0);
        // 画三角形
        path.reset();
        // The arrow is centred on the box's right edge: its base spans ±arrowSize around
        // mid-height and its tip is arrowSize further right.
        path.moveTo(left + width, top + height / 2 - arrowSize);
        path.lineTo(left + width + arrowSize, top + height / 2);
        path.lineTo(left + width, top + height / 2 + arrowSize);
        canvas.drawPath(path, paint);
        path.close();
        // 画三角形边线
        canvas.drawLine(left + width, top + height / 2- arrowSize,
         left + width + arrowSize, top + height / 2, strokePaint);
        canvas.drawLine(left + width, top + height / 2 + arrowSize,
         left + width + arrowSize, top + height / 2, strokePaint);
        // 画圆角矩形
        canvas.drawRoundRect(new RectF(left, top, left + width, top + height), 20, 20, paint);
        //画圆角矩形边线
        RectF rec = new RectF(left, top, left + width, top + height);
        // DIFFERENCE removes a strip two strokes wide over the arrow's base, so the box outline is
        // not drawn across the arrow's mouth and the arrow reads as joined to the box.
        canvas.clipRect(left + width - strokeWidth, top + height / 2 - arrowSize,
         left + width + strokeWidth, top + height / 2 + arrowSize, Region.Op.DIFFERENCE);
        canvas.drawRoundRect(rec, 20, 20, strokePaint);
        // 画文字
        canvas.drawText(text, textX, textY, textPaint);
        canvas.restore();

        int r = (int) (100 * progress);
        // Centre of a book whose right edge is the 15 amount in from the display's right edge.
        int x = DeviceInfor.DisplayWidth() - Util.dipToPixel2(getContext(), 15) -  (BookImageView.BOOK_WIDTH / 2);
        int y = BookImageView.BOOK_HEIGHT / 2 + Util.dipToPixel2(getContext(), 50);
        
        // Same clamping as in the touch view: at progress 0.8 the radii are 27, 22, 17 and then
        // the solid 12 dp.
        if (progress > 0.5) {
            if (r > 75) {
                r = 75;
            }
            paint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(x, y, dipToPixel(context, 12
            		+ r / 5), paint);
        }
        if (progress > 0.25) {
            if (r > 50) {
                r = 50;
            }
            paint.setARGB(76, 232, 85, 77);
            canvas.drawCircle(x, y, dipToPixel(context, 12
            		+ r / 5), paint);
        }
        if (progress > 0) {
            if (r > 25) {
                r = 25;
            }
            paint.setARGB(127, 232, 85, 77);
            canvas.drawCircle(x, y, dipToPixel(context, 12
            		+ r / 5), paint);
        }
        paint.setARGB(255, 232, 85, 77);
        canvas.drawCircle(x, y, dipToPixel(context, 12), paint);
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
            setFillAfter(true);
            setRepeatMode(Animation.RESTART);
            setRepeatCount(Animation.INFINITE);
        }

    }


    public void show() {
        animation.setDuration(1000);
        this.startAnimation(animation);
    }

    public final int dipToPixel(Context context, int dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics) + 1);
    }

    public void setDrawText(String text) {
        this.text = text;
        // The width adds 40: 20 for the left inset (textX) and 20 of room on the right.
        width = textPaint.measureText(text) + Util.dipToPixel2(getContext(), 40);
        // This puts the box's right edge at DisplayWidth - BOOK_WIDTH - (30 + 15 + 20 amounts).
        // The book's left edge is at DisplayWidth - 15 - BOOK_WIDTH, so the gap between box and
        // book is the 30 + 20 amounts, and the arrow takes arrowSize of that gap.
        left = (int) (DeviceInfor.DisplayWidth() - (BookImageView.BOOK_WIDTH +  Util.dipToPixel2(getContext(), 30)
        		+ Util.dipToPixel2(getContext(), 15) +
        		width + Util.dipToPixel2(getContext(), 20)));
        textX = left + Util.dipToPixel2(context, 20);

    }

}
