/*
 * Wraps a default instance, an info string and an object array. At construction it decodes an int
 * of flags from the start of the info string. The two flag accessors read bits 0 and 1 of that
 * int.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgqg;

public final class RawMessageInfo implements MessageInfo {
    public final Object[] objects;
    public final int flags;
    public final String info;
    public final zzgqg defaultInstance;

    public RawMessageInfo(zzgqg defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are packed into the leading chars, 13 bits per char at or above 0xD800
        char first = info.charAt(0);
        // Below 0xD800 the first char is the whole flags value. info must be non-empty, or charAt
        // throws.
        if (first < 55296) {
            this.flags = first;
            return;
        }
        // Example: chars 0xE001 then 0x0002 give 1 from the low 13 bits, then 1 | (2 << 13) =
        // 16385. A string that ends while chars are still at or above 0xD800 makes charAt throw.
        int value = first & 8191;
        int index = 1;
        int shift = 13;
        while (true) {
            int nextIndex = index + 1;
            char next = info.charAt(index);
            if (next >= 55296) {
                value |= (next & 8191) << shift;
                shift += 13;
                index = nextIndex;
            } else {
                this.flags = value | (next << shift);
                return;
            }
        }
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    @Override
    public final zzgqg getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final boolean isFlagTwoSet() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final int getFlagKind() {
        // Bit 0 set gives kind 1 and bit 0 clear gives kind 2; no other value is returned.
        return (this.flags & 1) == 1 ? 1 : 2;
    }
}
