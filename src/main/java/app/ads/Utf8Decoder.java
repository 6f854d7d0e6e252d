/*
 * Static UTF-8 helpers made of lead-byte tests and decoders. Each decoder checks a two-, three- or
 * four-byte sequence and writes UTF-16 chars into the array at index i, throwing zzgpi.zzd() on a
 * malformed sequence. The lead tests are meant to be tried in order, from ASCII to the three-byte
 * lead.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpi;

public final class Utf8Decoder {

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    public static boolean isTwoByteLead(byte b) {
        return b < -32;
    }

    public static boolean isThreeByteLead(byte b) {
        return b < -16;
    }

    public static boolean isTrailingByte(byte b) {
        // True when b lies outside the continuation range 0x80 to 0xBF (-128 to -65), so the
        // decoders reject whenever it returns true.
        return b > -65;
    }

    public static void decodeTwoByteSequence(byte b1, byte b2, char[] chars, int i) throws zzgpi {
        // -62 is 0xC2, so leads 0xC0 and 0xC1 are rejected. Example: 0xC3 0xA9 gives (3<<6)|0x29 =
        // 0xE9.
        if (b1 < -62 || isTrailingByte(b2)) {
            throw zzgpi.zzd();
        }
        chars[i] = (char) (((b1 & 31) << 6) | (b2 & 63));
    }

    public static void decodeThreeByteSequence(byte b1, byte b2, byte b3, char[] chars, int i) throws zzgpi {
        // The decoder rejects 0xE0 (-32) followed by a byte below 0xA0, and 0xED (-19) followed by
        // 0xA0 (-96) or more.
        if (isTrailingByte(b2) || ((b1 == -32 && b2 < -96) || (b1 == -19 && b2 >= -96) || isTrailingByte(b3))) {
            throw zzgpi.zzd();
        }
        chars[i] = (char) (((b1 & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    public static void decodeFourByteSequence(byte b1, byte b2, byte b3, byte b4, char[] chars, int i) throws zzgpi {
        // The sum (b1&7)<<28 plus b2-0x90 must lie in [0, 2^30). 0xF0 0x8F gives -1, and lead 0xF5
        // gives 0x50000000; both are rejected.
        if (isTrailingByte(b2) || (((b1 << 28) + (b2 + 112)) >> 30) != 0 || isTrailingByte(b3) || isTrailingByte(b4)) {
            throw zzgpi.zzd();
        }
        int codePoint = ((b1 & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // 55232 is 0xD800 minus (0x10000>>10), and 56320 is 0xDC00. For example, U+1F600 becomes
        // 0xD83D followed by 0xDE00.
        chars[i] = (char) ((codePoint >>> 10) + 55232);
        chars[i + 1] = (char) ((codePoint & 1023) + 56320);
    }
}
