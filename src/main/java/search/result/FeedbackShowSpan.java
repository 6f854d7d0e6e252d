/*
 * Tap action for the feedback hint's link: it shows the hint's dialog, and hint.super supplies the
 * enclosing FeedbackHint that the inner base class needs.
 */
package search.result;

public class FeedbackShowSpan extends FeedbackHint.FeedbackActionSpan {
    private final FeedbackHint hint;

    public FeedbackShowSpan(FeedbackHint hint, int normalColor, int pressedColor, int highlightColor) {
        hint.super(normalColor, pressedColor, highlightColor);
        this.hint = hint;
    }

    @Override
    public void performAction() {
        hint.dialog.show();
    }
}
