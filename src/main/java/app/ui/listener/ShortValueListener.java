package app.ui.listener;

/**
 * Despite the name, type is an int: SHORT_ONE (1) or SHORT_TWO (2).
 */
public interface ShortValueListener {

    int SHORT_ONE = 1;
    int SHORT_TWO = 2;

    /**
     * Event callback.
     * @param type {@link #SHORT_ONE} or {@link #SHORT_TWO}
     */
    void onShortValue(int type);
}
