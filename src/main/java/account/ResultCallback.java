package account;

/** Receives the answer of a dialog or a task: the chosen button or the result object. */
public interface ResultCallback {
    void onResult(Object result);
}
