package callback;

/** A request handed to its handler: which action (a code the two sides share) and its data. */
public interface Task2 {
    void onAction(int action, Object data);
}
