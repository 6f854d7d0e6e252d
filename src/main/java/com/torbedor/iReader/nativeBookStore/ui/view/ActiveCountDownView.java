/*
 * Shows a ticking countdown as text cells, each drawn over a shared background drawable, with a
 * day label and colons between groups. startCountDown runs a one-second CountDownTimer2 whose
 * ticks feed updateDisplay. updateDisplay splits the remaining seconds into the digits array and
 * invalidates the view. onMeasure sizes a single cell in bounds, and onDraw walks left to right,
 * translating the canvas past each cell and label. MODE_FULL draws eight single digits, while
 * MODE_SHORT draws four two-digit groups. The timer is cancelled when the count reaches zero, when
 * the view is hidden and when it is detached.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util2.CountDownTimer2;

public class ActiveCountDownView extends View {

    /**
     * In MODE_FULL each entry is one character, for example "01020304" becomes eight entries. In
     * MODE_SHORT there is one entry per day, hour, minute and second group.
     */
    public String[] digits;
    public Drawable background;
    public Rect dayLabelBounds = new Rect();
    public Rect colonBounds = new Rect();
    public Rect digitBounds = new Rect();
    /**
     * Size of one digit cell. onMeasure sets it, and it is shared by the background and the draw
     * offsets.
     */
    public Rect bounds = new Rect();
    public TextPaint digitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public int digitGap = 0;
    public int mode = 0;

    public CountDownTimer2 timer;
    public FinishListener finishListener;

    public static final int MODE_FULL = 0;
    public static final int MODE_SHORT = 1;

    /**
     * Code-created instances stay in MODE_FULL, but labelPaint keeps its default text size until
     * setMode is called.
     */
    public ActiveCountDownView(Context context) {
        super(context);
        initPaints();
    }

    public ActiveCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.countdownview, 0, 0);
            try {
                // index 2: mode, index 1: text size
                if (styledAttrs.hasValue(2)) {
                    this.setMode(styledAttrs.getInt(2, MODE_FULL));
                }
                if (styledAttrs.hasValue(1)) {
                    this.setTextSize(styledAttrs.getDimensionPixelSize(1, 0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                styledAttrs.recycle();
            }
        }

        initPaints();
    }

    private void initPaints() {
        digitGap = Util.dipToPixel(getContext(), 3);
        digitPaint.setColor(getContext().getResources().getColor(R.color.font_black));
        background = getContext().getResources().getDrawable(R.drawable.count_down_time_rect);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Any running timer is cancelled first, so only one ever ticks. The timer is created before
     * the immediate updateDisplay call, so a zero or negative count hides the view and cancels
     * that new timer straight away.
     */
    public void startCountDown(final long countDownSeconds) {
        if (timer != null) {
            timer.cancel();
        }

        if (countDownSeconds > 0) {
            setVisibility(VISIBLE);
        }
        (timer = new CountDownTimer2(countDownSeconds * 1000, 1000L) {

            // Integer division truncates, so 4999ms remaining shows as 4 seconds.
            @Override
            public void onTick(long millisUntilFinished) {
                updateDisplay(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                updateDisplay(0L);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        }).start();

        updateDisplay(countDownSeconds);
    }

    // Splits the remaining seconds into day/hour/minute/second text
    private void updateDisplay(long seconds) {
        // Worked example with 93784 seconds: 1 day (86400), leaving 7384; 2 hours (7200), leaving
        // 184; 3 minutes; 4 seconds. Each part is zero-padded to "01", "02", "03" and "04". Going
        // GONE also cancels the timer through the setVisibility override, and any exception clears
        // digits so nothing is drawn.
        try {
            if (seconds <= 0) {
                setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                }
                return;
            }

            long days = seconds / 60 / 60 / 24;
            long hours = (seconds - days * 60 * 60 * 24) / 60 / 60;
            long minutes = (seconds - hours * 60 * 60 - days * 60 * 60 * 24) / 60;
            long secs = seconds - hours * 60 * 60 - minutes * 60 - days * 60 * 60 * 24;

            String dayStr = days < 10 ? "0" + days : String.valueOf(days);
            String hourStr = hours < 10 ? "0" + hours : hours + "";
            String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";
            String secondStr = secs< 10 ? "0" + secs : secs + "";


            if (mode ==MODE_FULL ) {
                String totalTimeStr = dayStr + hourStr + minuteStr + secondStr;
                digits = new String[totalTimeStr.length()];
                for (int i = 0; i < digits.length; i++) {
                    digits[i] = String.valueOf(totalTimeStr.charAt(i));
                }
            } else {
                digits = new String[] {dayStr, hourStr, minuteStr, secondStr};
            }

            invalidate();
        } catch (Exception e) {
            digits = null;
        }
    }

    /**
     * Cancelling here stops ticks from updating a view that has left its window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (digits == null) {
            return;
        }

        if (mode ==MODE_FULL ) {
            drawFull(canvas);
        } else {
            drawShort(canvas);
        }
    }

    /**
     * Label sizes are measured with digitPaint. In MODE_FULL the width is shared out over eight
     * cells after ten gaps, one day label and two colons. For example, 400px with a 9px gap, a
     * 30px label and 6px colons gives (400-90-30-12)/8 = 33px per cell.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        String dayText = getResources().getString(R.string.limit_day);
        digitPaint.getTextBounds(dayText, 0, dayText.length(), dayLabelBounds);
        String colon = ":";
        digitPaint.getTextBounds(colon, 0, colon.length(), colonBounds);


        int digitWidth;
        int digitCount;
        String maxDigit;
        if (mode ==MODE_FULL ) {
            digitCount = 8;
            maxDigit = "9";
            digitWidth = (width - digitGap * 10 - dayLabelBounds.width() - colonBounds.width() * 2) / digitCount;
        } else {
            digitCount = 4;
            maxDigit = "99";
            digitWidth = digitBounds.width() + digitGap * 2;
        }
        digitPaint.getTextBounds(maxDigit, 0, maxDigit.length(), digitBounds);
        // In short mode the cell width is the measured width of "99" plus a gap on each side.
        if (mode != MODE_FULL) {
            digitWidth = digitBounds.width() + digitGap * 2;
        }


        // A positive height from the spec is used as is. Otherwise a MODE_FULL cell is 4:3 tall
        // (33px wide becomes 44px), and a short cell is the text height plus two gaps. The exact
        // height is then forced on the view.
        if (height > 0) {
            bounds = new Rect(0, 0, digitWidth, height);
        } else {
            if (mode ==MODE_FULL ) {
                bounds = new Rect(0, 0, digitWidth, digitWidth * 4 / 3);
            } else {
                bounds = new Rect(0, 0, digitWidth, digitBounds.height() + digitGap * 2);
            }
        }

        background.setBounds(bounds);

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(bounds.height(), MeasureSpec.EXACTLY));
    }

    /**
     * Draws pairs of digits, puts the day label after the first pair and a colon after every later
     * pair except the last. This gives DD day HH:MM:SS.
     */
    private void drawFull(Canvas canvas) {
        for (int i = 0; i < digits.length;) {
            drawDigit(canvas, i++);
            drawDigit(canvas, i++);
            if (i == 2) {
                String dayText = getResources().getString(R.string.limit_day);
                drawLabel(canvas, dayText, dayLabelBounds);
            } else if (i != digits.length) {
                String colon = ":";
                drawLabel(canvas, colon, colonBounds);
            }
        }
    }

    /**
     * Same order as drawFull, but with one two-digit group per cell.
     */
    private void drawShort(Canvas canvas) {
        for (int i = 0; i < digits.length;) {
            drawDigit(canvas, i++);
            if (i == 1) {
                String dayText = getResources().getString(R.string.limit_day);
                drawLabel(canvas, dayText, dayLabelBounds);
            } else if (i != digits.length) {
                String colon = ":";
                drawLabel(canvas, colon, colonBounds);
            }
        }
    }

    /**
     * The canvas moves half the label's width, draws the centred label, then moves the other half
     * plus a gap. The baseline h/2 - (top+bottom)/2 centres the text vertically within the cell
     * height, not the label's own bounds.
     */
    private void drawLabel(Canvas canvas, String label, Rect bounds) {
        canvas.translate(bounds.width() / 2, 0);
        Paint.FontMetrics labelFontMetric = labelPaint.getFontMetrics();
        canvas.drawText(label, 0, (int) (this.bounds.height() / 2 - labelFontMetric.top / 2f - labelFontMetric.bottom / 2f), labelPaint);
        canvas.translate(bounds.width() / 2 + digitGap, 0);
    }

    /**
     * The background is drawn at the current canvas origin. The translations pile up across calls,
     * so each cell lands right after the previous one.
     */
    private void drawDigit(Canvas canvas, int index) {
        if (digits == null || index >= digits.length) {
            return;
        }

        background.draw(canvas);

        canvas.translate(bounds.width() / 2f, 0);

        String digit = digits[index];
        Paint.FontMetrics digitFontMetric = digitPaint.getFontMetrics();
        canvas.drawText(digit, 0, (int) (bounds.height() / 2f - digitFontMetric.top / 2f - digitFontMetric.bottom / 2f), digitPaint);

        canvas.translate(bounds.width() / 2f + digitGap, 0);
    }

    /**
     * Only the digits change size, and the new layout resizes the cells.
     */
    public void setTextSize(float textSize) {
        digitPaint.setTextSize(textSize);
        requestLayout();
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onFinish();
    }

    /**
     * Label size is 10dp in full mode and 8dp otherwise. Relayout is needed because the cell count
     * and cell width depend on the mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (this.mode == MODE_FULL) {
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 10));
        } else {
            labelPaint.setTextSize(Util.dipToPixel(getContext(), 8));
        }
        requestLayout();
    }

    /**
     * Any state other than VISIBLE cancels the timer. Making the view visible again does not
     * restart it; only startCountDown does.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility != VISIBLE) {
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
