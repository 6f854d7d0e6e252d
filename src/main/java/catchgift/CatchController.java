package catchgift;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.catchGift.WindowCatchResult;
import com.torbedor.iReader.ui.window.WindowControl;

/**
 * Shows the result of a catch (won, or no catches left) over the catch screen in its window, and
 * closes it on back or when the screen goes.
 */
public class CatchController {
    public static final int WINDOW_ID = 900000101;

    private final FragmentActivityBase activity;
    private final WindowCatchResult resultWindow;

    public CatchController(FragmentActivityBase activity) {
        this.activity = activity;
        this.resultWindow = new WindowCatchResult(activity);
    }

    public WindowCatchResult getResultWindow() {
        return resultWindow;
    }

    private WindowControl windows() {
        activity.setWindowControl();
        return activity.getWindowControl();
    }

    /** result null = nothing won: the window offers to buy another catch for cost. */
    public void showCatchResult(int activeId, int cost, DrawResult result) {
        if (windows().isShowing(WINDOW_ID)) {
            return;
        }
        resultWindow.setData(activeId, cost, result, () -> windows().dissmiss(WINDOW_ID));
        windows().show(WINDOW_ID, resultWindow);
    }

    /** True when back closed the result window. */
    public boolean handleBackPress() {
        if (windows().isShowing(WINDOW_ID)) {
            windows().dissmiss(WINDOW_ID);
            return true;
        }
        return false;
    }

    public void release() {
        if (activity.getWindowControl() != null && activity.getWindowControl().isShowing(WINDOW_ID)) {
            activity.getWindowControl().dissmiss(WINDOW_ID);
        }
    }
}
