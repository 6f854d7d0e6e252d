package app.dialog2;

/**
 * Called back by a dialog with its data, e.g. when it is cancelled.
 */
public interface DialogCallback {
    void onResult(Object obj);
}
