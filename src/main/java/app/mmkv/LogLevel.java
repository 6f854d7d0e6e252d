/*
 * Five log levels, declared in order from LevelDebug through LevelError, then LevelNone.
 */
package app.mmkv;

/**
 * MMKV 打印调用日志的等级
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;
}
