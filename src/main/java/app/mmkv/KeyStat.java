/*
 * Mutable pair holding a key's timestamp and count, both set by the constructor.
 */
package app.mmkv;

/**
 * Key 状态：时间戳与次数。
 */
public final class KeyStat {
    public long timestamp;
    public int count;

    public KeyStat(long time, int count) {
        this.timestamp = time;
        this.count = count;
    }
}
