/*
 * Holds a long timestamp together with a list, keeping the exact list reference it was given.
 */
package app.ads;

import java.util.List;

public final class LongListPair {
    public final List items;
    public final long timestamp;

    public LongListPair(long timestamp, List items) {
        this.timestamp = timestamp;
        this.items = items;
    }
}
