/*
 * Callback reporting one of six left or right open/close boundary events.
 */
package app.slide;

public interface BoundaryListener {
    public static enum BoundaryType {
        LeftOpen, LeftClose, RightClose, RightOpen, RightBeginOpen, RightBeginClose
    }

    void onBoundary(BoundaryType type);

}
