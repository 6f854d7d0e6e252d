/*
 * Tap action for the rank hint's link: it asks the platform to open the channel last stored
 * through setChannel, which may still be null.
 */
package search.result;

public class RankGotoSpan extends RankHint.RankActionSpan {
    private final RankHint rankHint;

    public RankGotoSpan(RankHint rankHint, int normalColor, int pressedColor, int highlightColor) {
        rankHint.super(normalColor, pressedColor, highlightColor);
        this.rankHint = rankHint;
    }

    @Override
    public void performAction() {
        rankHint.platform.gotoChannel(rankHint.channel);
    }
}
