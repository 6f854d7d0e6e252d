/*
 * Reads variable-length integers whose byte count is given by the position of the first set bit in
 * the leading byte. A leading 1 means one byte, 01 means two, and so on up to eight. readVarint
 * reads the first byte, finds the length, reads the remaining bytes into an eight-byte buffer and
 * decodes them big-endian. state records that the first byte is already held, so a call that
 * throws while reading the rest resumes without rereading it.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;

import java.io.IOException;

public final class VarintReader {
    public static final long[] VARINT_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer = new byte[8];
    public int state;
    public int varintLength;

    /**
     * Scans masks from 0x80 downward. For a first byte of 0x40, the 0x80 test fails and the 0x40
     * test hits, returning 2. A zero byte matches no mask and gives -1.
     */
    public static int findVarintLength(int firstByte) {
        int length = 0;
        while (length < 8) {
            long masked = ((long) firstByte) & VARINT_MASKS[length];
            length++;
            if (masked != 0) {
                return length;
            }
        }
        return -1;
    }

    public static long decodeVarint(byte[] bytes, int length, boolean removeLengthMask) {
        long value = ((long) bytes[0]) & 255;
        if (removeLengthMask) {
            // Example: bytes 0x40 0x05 with length 2 and masking on give 0x40 minus bit 0x40 = 0,
            // then (0 << 8) | 5 = 5. Without masking the result would be 0x4005.
            value &= ~VARINT_MASKS[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (((long) bytes[i]) & 255);
        }
        return value;
    }

    public final long readVarint(zzaap input, boolean allowEndOfInput, boolean removeLengthMask, int maxLength) throws IOException {
        if (this.state == 0) {
            // A false from the input ends the read with -1 and leaves state at 0.
            if (!input.transient__4(this.buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }
            int foundLength = findVarintLength(this.buffer[0] & 255);
            this.varintLength = foundLength;
            if (foundLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            this.state = 1;
        }
        int length = this.varintLength;
        // An overlong varint returns -2 and resets state, leaving its remaining bytes unread in
        // the input.
        if (length > maxLength) {
            this.state = 0;
            return -2;
        }
        if (length != 1) {
            byte[] bytes = this.buffer;
            ((zzaae) input).transient__4(bytes, 1, length - 1, false);
        }
        // Resets before decoding so the next call starts by reading a fresh first byte.
        this.state = 0;
        return decodeVarint(this.buffer, this.varintLength, removeLengthMask);
    }

    public final void reset() {
        this.state = 0;
        this.varintLength = 0;
    }

    public final int getVarintLength() {
        return this.varintLength;
    }
}
