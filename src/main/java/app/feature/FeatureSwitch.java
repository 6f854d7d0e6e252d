package app.feature;

/** Switches between a feature's older and newer forms. */
public class FeatureSwitch {
    /** Covers are drawn with the book's title over the image (the shelf's cover drawing). */
    public static boolean isNewCoverEnabled() {
        return true;
    }
}
