package observer;

/** A view whose items are enabled or disabled by a state value (e.g. a count: items need a positive one). */
public interface EnabledStateListener {
    void setEnabledState(Object param);
}
