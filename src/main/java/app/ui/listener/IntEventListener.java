package app.ui.listener;

/**
 * The only argument is VALUE_ONE (1) or VALUE_TWO (2).
 */
public interface IntEventListener {

    int VALUE_ONE = 1;
    int VALUE_TWO = 2;

    /**
     * Event callback.
     * @param type {@link #VALUE_ONE} or {@link #VALUE_TWO}
     */
    void onValue(int type);
}
