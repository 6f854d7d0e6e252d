package welfare;

/**
 * Remembers whether the user has opened the welfare page in this run.
 */
public class WelfareManager {
    private static final WelfareManager INSTANCE = new WelfareManager();

    private boolean opened;

    public static WelfareManager getInstance() {
        return INSTANCE;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
