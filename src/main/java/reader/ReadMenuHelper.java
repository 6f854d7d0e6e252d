package reader;

/**
 * Whether the reader's menu (title bar and bottom bar) is open, so that taps on the page close it
 * instead of turning the page.
 */
public class ReadMenuHelper {
    private boolean menuShowing;

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setMenuShowing(boolean showing) {
        this.menuShowing = showing;
    }
}
