/*
 * Appends a hint sentence to the given TextView whose tail part opens a feedback dialog, and sends
 * that dialog's book and author values as an HTTP GET through the platform. The constructor
 * creates the dialog before building the text, so the span's action always has a dialog to show. A
 * custom LinkMovementMethod follows each touch gesture. It highlights the span on press, disables
 * the coming click once the finger travels past the touch slop, and drops the press if the finger
 * leaves the span. setHintVisible switches the view between visible and gone.
 */
package search.result;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import net.ABSUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackHint {
    public Context context;
    public TextView hintView;
    public IPlatform platform;
    public FeedbackDialog dialog;
    public String bookName;


    public FeedbackHint(Context context, IPlatform platform, TextView hintView) {
        this.hintView = hintView;
        this.platform = platform;
        this.context = context;
        setupDialog();
        buildText();
    }

    private void buildText() {
        // Normal and pressed colors come from the same resource, so a press shows only through the
        // highlight background.
        FeedbackShowSpan showAction = new FeedbackShowSpan(this,
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.md_text_color),
                context.getResources().getColor(R.color.general_share_color__33000000));

        appendSpannedHint(hintView, R.string.search_result_goto_feedback_head, R.string.search_result_goto_feedback_tail, showAction);

    }

    private void show() {
        hintView.setVisibility(View.VISIBLE);
    }

    private void setupDialog() {
        dialog = new FeedbackDialog(context);
        dialog.setBookName(bookName);
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read from the dialog's current text when confirm is tapped.
                // Either may be empty except the book, which the dialog itself requires.
                Map<String, String> params = new HashMap<>();
                params.put("author", dialog.getAuthorName());
                params.put("book", dialog.getBookName());
                String url = ABSUtil.appendParams("https://search.example/app/app.php?ca=ClientApi_Search.searchEmpty", params);
                // The development endpoint is used only in a dev flavour build where the stored
                // test_config_env setting equals "debug", ignoring case. When the setting is
                // missing it defaults to "release" and the production endpoint stays.
                if (Util.isDevFlavour() && "debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"))) {
                    url = ABSUtil.appendParams("https://search-dev.example/app/app.php?ca=ClientApi_Search.searchEmpty", params);
                }
                // Both callbacks are empty, so neither success nor failure of the upload reaches
                // the user.
                platform.startHttpGet(platform.appendURLParam(url), false, new IHttpEvent() {
                    @Override
                    public void onHttpEventSuccess(Object object) {//上传服务器成功.
                    }

                    @Override
                    public void onHttpEventError(int status, String errorHint) {

                    }
                });
            }
        });
    }

    public void setHintVisible(boolean isVisible) {
        if (isVisible) {
            show();
        } else {
            hide();
        }
    }

    private void hide() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * Head and tail are joined and only the tail range is made clickable. For example, a
     * 6-character head and a 4-character tail give a span over offsets 6 to 10. The result is
     * appended to the view's existing text, so a second call would add the hint again.
     */
    private void appendSpannedHint(TextView text, int headResId, int tailResId, FeedbackActionSpan rankAction) {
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
        text.setMovementMethod(new FeedbackTouchHandler());
        text.setLongClickable(false);
    }

    /**
     * Clickable span that keeps its own press state. enabled works as a one-shot flag that a drag
     * clears to cancel the next click.
     */
    public abstract class FeedbackActionSpan extends ClickableSpan {
        public int normalColor;
        public int pressedColor;
        public int highlightColor;
        public boolean enabled = true;
        public boolean selected;

        public FeedbackActionSpan(int normalColor, int pressedColor, int highlightColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
            this.highlightColor = highlightColor;
        }

        public void setSelected(boolean s) {
            this.selected = s;
        }

        public void onClick(View widget) {
            // a click right after a drag is swallowed once
            if (!enabled) {
                // The flag is reset here, so only the one click after a drag is lost and the next
                // tap works.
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
            // When selected, the span draws the pressed color over the highlight background;
            // otherwise it draws the normal color on a transparent background. Underline is always
            // off.
            ds.setColor(selected ? pressedColor : normalColor);
            ds.bgColor = selected ? highlightColor : Color.TRANSPARENT;
            ds.setUnderlineText(false);
        }
    }

    /**
     * State here lives for one gesture: the span pressed on DOWN, the last touch point, and the
     * path length moved since DOWN.
     */
    public class FeedbackTouchHandler extends LinkMovementMethod {
        public FeedbackActionSpan pressedSpan;
        public float downX;
        public float downY;
        public float totalMove;

        /**
         * It runs after the superclass has handled the final event, so re-enabling here cannot
         * bring back a click that was just swallowed.
         */
        private void releasePressedSpan() {
            if (pressedSpan != null) {
                pressedSpan.setEnabled(true);
                pressedSpan.setSelected(false);
                totalMove = 0f;
            }
        }

        /**
         * Converts the touch point from view to layout coordinates: x 120 with 20 px total left
         * padding and no scroll becomes 100. It then finds the line and character offset at that
         * point and returns the first action span covering the offset, or null.
         */
        private FeedbackActionSpan findSpanAt(TextView text, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= text.getTotalPaddingLeft();
            y -= text.getTotalPaddingTop();

            x += text.getScrollX();
            y += text.getScrollY();

            Layout layout = text.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            FeedbackActionSpan[] spans = buffer.getSpans(off, off, FeedbackActionSpan.class);

            return spans.length > 0 ? spans[0] : null;
        }

        public boolean onTouchEvent(TextView text, Spannable buffer, MotionEvent event) {
            // DOWN starts a fresh gesture by resetting the travelled distance. It selects the
            // span's text range so the press is visible straight away.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findSpanAt(text, buffer, event);
                totalMove = 0f;
                downX = event.getX();
                downY = event.getY();

                if (pressedSpan != null) {
                    pressedSpan.setSelected(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                FeedbackActionSpan touchedSpan = findSpanAt(text, buffer, event);

                float dx = downX - event.getX();
                float dy = downY - event.getY();

                // Each step adds its straight-line length, so this measures the path travelled,
                // not the net displacement. Moves of (3,4) and then (-3,-4) add 5 + 5 = 10,
                // although the finger ends where it began.
                totalMove += Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

                // Storing the current point means the next MOVE measures only its own new segment.
                downX = event.getX();
                downY = event.getY();

                // moved farther than the touch slop: the following click is ignored
                if (totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    if (pressedSpan != null) {
                        pressedSpan.setEnabled(false);
                    }
                }

                // Sliding off the span cancels the press. The span is restored and forgotten, so
                // the final UP produces no click.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setEnabled(true);
                    pressedSpan.setSelected(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }

            } else {
                // This branch handles UP, CANCEL and every other action. The event is passed on
                // only while a span is still pressed. On ACTION_UP, LinkMovementMethod then calls
                // onClick on the span under the finger, where a disabled span swallows that click.
                if (pressedSpan != null) {
                    pressedSpan.setSelected(false);
                    super.onTouchEvent(text, buffer, event);
                }

                releasePressedSpan();
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            // Returning true tells the view that every touch event was consumed.
            return true;
        }
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame and reports the
     * keyboard as shown when the gap exceeds 128 dp. At density 3 that threshold is 384 px.
     */
    private boolean isKeyboardShown(View rootView) {

        final int SOFT_KEYBOARD_MIN_HEIGHT = 128;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density;

        return isKeyboardShown;
    }
}
