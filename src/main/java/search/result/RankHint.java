/*
 * Appends a hint sentence to a TextView whose tail is a tappable span that sends the user to the
 * platform channel set with setChannel. The span holds its own press state and colors. A
 * RankTouchHandler, installed as the view's movement method, drives that state from touch events.
 * A press highlights the span, a drag past the touch slop swallows the coming click, and leaving
 * the span cancels the press. setHintVisible switches the view between visible and gone.
 */
package search.result;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;

public class RankHint {
    public Context context;
    public TextView hintView;
    /**
     * The channel is read only when the span is tapped, so it can be set or changed after the text
     * is built. It stays null until setChannel is called.
     */
    public String channel;
    public IPlatform platform;

    public RankHint(Context context, IPlatform platform, TextView hintView) {
        this.hintView = hintView;
        this.platform = platform;
        this.context = context;
        buildText();
    }

    private void buildText() {
        // Normal and pressed colors share one resource, so a press is visible only through the
        // highlight background.
        RankGotoSpan rankAction = new RankGotoSpan(this,
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.general_share_color__33000000));

        appendSpannedHint(hintView, R.string.search_result_goto_rank_head, R.string.search_result_goto_rank_tail, rankAction);

    }

    private void show() {
        hintView.setVisibility(View.VISIBLE);
    }

    public void setHintVisible(boolean isVisible) {
        if (isVisible) {
            show();
        } else {
            hide();
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    private void hide() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * Only the tail range becomes clickable. For example, an 8-character head and a 5-character
     * tail give a span over offsets 8 to 13. The hint is appended to whatever text the view
     * already holds.
     */
    private void appendSpannedHint(TextView text, int headResId, int tailResId, RankActionSpan rankAction) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        String head = context.getResources().getString(headResId);
        String tail = context.getResources().getString(tailResId);
        int start = head.length();
        int end = start + tail.length();

        spanBuilder.append(head);
        spanBuilder.append(tail);
        // only the tail part is clickable
        spanBuilder.setSpan(rankAction, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        text.append(spanBuilder);
        text.setMovementMethod(new RankTouchHandler());
        text.setLongClickable(false);
    }


    /**
     * Clickable span with press colors. enabled is a one-shot flag that the touch handler clears
     * after a drag so the next click is dropped.
     */
    public abstract class RankActionSpan extends ClickableSpan {
        public int normalColor;
        public int pressedColor;
        public int highlightColor;
        public boolean enabled = true;
        public boolean selected;

        public RankActionSpan(int normalColor, int pressedColor, int highlightColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.highlightColor = highlightColor;
        }

        public void setSelected(boolean isSelected) {
            this.selected = isSelected;
        }

        public void onClick(View widget) {
            // a click right after a drag is swallowed once
            if (!enabled) {
                // Re-enabling here limits the swallowing to the single click after a drag.
                enabled = true;
                return;
            }
            performAction();
        }

        public abstract void performAction();

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A selected span shows the pressed color on the highlight background; otherwise it
            // shows the normal color on a transparent background. Underline is always off.
            ds.setColor(selected ? pressedColor : normalColor);
            ds.bgColor = selected ? highlightColor : Color.TRANSPARENT;
            ds.setUnderlineText(false);
        }
    }

    public class RankTouchHandler extends LinkMovementMethod {
        public RankActionSpan pressedSpan;
        public float downX;
        public float downY;
        public float totalMove;

        private void releasePressedSpan() {
            if (pressedSpan != null) {
                pressedSpan.setEnabled(true);
                pressedSpan.setSelected(false);
                totalMove = 0f;
            }
        }

        /**
         * Touch coordinates are shifted by total padding and scroll into layout space, then mapped
         * to a line and a character offset. The first rank span covering that offset is returned,
         * or null when none does.
         */
        private RankActionSpan findSpanAt(TextView text, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= text.getTotalPaddingLeft();
            y -= text.getTotalPaddingTop();

            x += text.getScrollX();
            y += text.getScrollY();

            Layout layout = text.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            RankActionSpan[] spans = buffer.getSpans(off, off, RankActionSpan.class);

            return spans.length > 0 ? spans[0] : null;
        }

        public boolean onTouchEvent(TextView text, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each DOWN starts a new gesture. It resets the travelled distance and highlights
                // the span's text range when one is hit.
                pressedSpan = findSpanAt(text, buffer, event);
                totalMove = 0f;
                downX = event.getX();
                downY = event.getY();

                if (pressedSpan != null) {
                    pressedSpan.setSelected(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                RankActionSpan touchedSpan = findSpanAt(text, buffer, event);

                float dx = downX - event.getX();
                float dy = downY - event.getY();

                // The sum of the step lengths measures the path travelled, not the net
                // displacement. Steps of (6,8) and (-6,-8) add 20, although the finger returns to
                // its start.
                totalMove += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

                downX = event.getX();
                downY = event.getY();

                // moved farther than the touch slop: the following click is ignored
                if (totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    if (pressedSpan != null) {
                        pressedSpan.setEnabled(false);
                    }
                }

                // Leaving the span drops the press entirely, so the final UP does nothing.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setEnabled(true);
                    pressedSpan.setSelected(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }

            } else {
                // This branch covers UP, CANCEL and any other action. Only a still-pressed span
                // lets LinkMovementMethod run, which calls onClick on ACTION_UP, where a span
                // disabled by a drag ignores the click.
                if (pressedSpan != null) {
                    pressedSpan.setSelected(false);
                    super.onTouchEvent(text, buffer, event);
                }

                // Re-enabling comes after the superclass has handled the event, so a click already
                // swallowed stays swallowed.
                releasePressedSpan();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Every touch event is reported as consumed.
            return true;
        }
    }

}
