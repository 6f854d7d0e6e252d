package monitor;

/** Passes the reader's state changes (the engine's state codes) to one listener. */
public class ReadStateMonitor {

    public interface StateListener {
        void onStateChanged(int state);
    }

    private StateListener listener;
    private int state;

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    public int getState() {
        return state;
    }
}
