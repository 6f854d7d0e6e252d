/*
 * Callback contract for reporting whether it is enabled, taking log lines with a level and source
 * location, and returning an ErrorStrategy per mmap ID.
 */
package app.mmkv;

/**
 * MMKV 日志与错误处理回调
 */
public interface LogSink {
    boolean isEnabled();

    void log(LogLevel level, String formatter, int line, String function, String msg);

    ErrorStrategy getRecoverStrategy(String mmapID);

    ErrorStrategy getErrorStrategy(String mmapID);
}
