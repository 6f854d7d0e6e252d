/*
 * Collects byte ranges into a growable buffer behind a fixed three-byte prefix, but only after
 * start is called with a value equal to previousStop. While open, append copies data after the
 * prefix; rollback drops bytes from the tail, closes the buffer and marks it complete, or returns
 * false if it was not open.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdy;

import java.util.Arrays;

public final class ByteAccumulator {
    public byte[] buffer = new byte[131];
    public boolean complete;
    public boolean open;
    public final int previousStop;
    public int size;

    public ByteAccumulator(int previousStop, int initialLength) {
        this.previousStop = previousStop;
        byte[] initial = this.buffer;
        // A new array is all zeros, so the prefix reads 0, 0, 1; start resets size to 3 so
        // appended data always lands after it.
        initial[2] = 1;
    }

    public final void append(byte[] data, int offset, int limit) {
        if (this.open) {
            int count = limit - offset;
            byte[] current = this.buffer;
            int length = current.length;
            int required = this.size + count;
            if (length < required) {
                // For example, size 130 plus 10 bytes needs 140, which is more than 131, so the
                // buffer grows to 280; copyOf keeps the prefix.
                this.buffer = Arrays.copyOf(current, required + required);
            }
            System.arraycopy(data, offset, this.buffer, this.size, count);
            this.size += count;
        }
    }

    public final void start(int i) {
        boolean wasOpen = this.open;
        zzdy.implements__3(!wasOpen);
        this.open = i == this.previousStop;
        if (this.open) {
            this.size = 3;
            this.complete = false;
        }
    }

    public final boolean isComplete() {
        return this.complete;
    }

    public final boolean rollback(int i) {
        if (!this.open) {
            return false;
        }
        this.size -= i;
        this.open = false;
        this.complete = true;
        return true;
    }

    public final void reset() {
        this.open = false;
        this.complete = false;
    }
}
