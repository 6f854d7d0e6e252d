package app.mmkv;

/**
 * ErrorStrategy specifies the action when error occurred
 */
public enum ErrorStrategy {
    /**
     * Only these two choices exist for the LogSink strategy getters.
     */
    OnErrorDiscard,
    OnErrorRecover;
}
