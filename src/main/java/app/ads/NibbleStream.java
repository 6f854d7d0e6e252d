/*
 * Reads a sequence of values from a leaf atom's data. The header gives a format byte, masked to 0
 * to 255, and then a total count. The format decides whether each value is read as 8 bits, 16 bits
 * or 4 bits.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;

public final class NibbleStream implements NibbleSource {
    public int cachedByte;
    public final zzfd reader;
    public final int format;
    public final int totalCount;
    public int toggleCounter;

    public NibbleStream(LeafAtom leafAtom) {
        this.reader = leafAtom.data;
        reader.continue__3(12);
        this.format = reader.class__3() & 255;
        this.totalCount = reader.class__3();
    }

    // Reads 8- or 16-bit values; any other format yields two 4-bit values per byte.
    @Override
    public final int nextNibble() {
        int i = this.format;
        if (i == 8) {
            return this.reader.for__3();
        }
        if (i != 16) {
            // Even calls read a new byte and return its high four bits, and odd calls return the
            // low four bits of that same byte. For example, byte 0xA7 gives 10 and then 7.
            i = this.toggleCounter;
            this.toggleCounter = i + 1;
            if (i % 2 == 0) {
                this.cachedByte = this.reader.for__3();
                return (this.cachedByte & 240) >> 4;
            }
            i = this.cachedByte;
        } else {
            i = this.reader.const__3();
            return i;
        }
        return i & 15;
    }

    @Override
    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public final int endMarker() {
        return -1;
    }
}
