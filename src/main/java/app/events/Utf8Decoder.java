/*
 * Decodes single UTF-8 sequences of two, three or four bytes into UTF-16 chars at resultPos. When
 * a sequence breaks the checked rules, it throws the exception from zzko.zzc.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzko;

public final class Utf8Decoder {

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    /**
     * Indicates whether the given byte is not a valid continuation byte.
     */
    public static boolean isMalformed(byte b) {
        // Bytes are signed, so continuation bytes 0x80..0xBF are -128..-65. Anything higher, ASCII
        // included, fails.
        return b > (byte) 0xBF;
    }

    public static void decode2Bytes(byte byte1, byte byte2, char[] resultArr, int resultPos) throws zzko {
        if (byte1 < (byte) 0xC2 || isMalformed(byte2)) {
            throw zzko.zzc();
        }
        // For example, 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
        resultArr[resultPos] = (char) (((byte1 & 0x1F) << 6) | (byte2 & 0x3F));
    }

    public static void decode3Bytes(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos)
            throws zzko {
        if (isMalformed(byte2)
                // Simple range checks
                || (byte1 == (byte) 0xE0 && byte2 < (byte) 0xA0)
                // Overlong
                || (byte1 == (byte) 0xED && byte2 >= (byte) 0xA0)
                // Surrogate
                || isMalformed(byte3)) {
            throw zzko.zzc();
        }
        resultArr[resultPos] = (char)
                (((byte1 & 0x0F) << 12) | ((byte2 & 0x3F) << 6) | (byte3 & 0x3F));
    }

    public static void decode4Bytes(byte byte1,
                             byte byte2,
                             byte byte3,
                             byte byte4,
                             char[] resultArr,
                             int resultPos) throws zzko {
        if (isMalformed(byte2)
                // Simple range checks
                || (((byte1 << 28) + (byte2 - (byte) 0x90)) >> 30 != 0)
                // Overlong or > 0x10FFFF
                || isMalformed(byte3)
                || isMalformed(byte4)) {
            throw zzko.zzc();
        }

        int codepoint = ((byte1 & 0x07) << 18)
                | ((byte2 & 0x3F) << 12)
                | ((byte3 & 0x3F) << 6)
                | (byte4 & 0x3F);
        // 0xD7C0 is the high surrogate base minus the supplementary offset shifted by 10
        resultArr[resultPos] = (char) ((codepoint >>> 10) + 0xD7C0);
        // Always writes two chars, so resultArr needs room at resultPos + 1. For example, U+1F600
        // yields 0xD83D and 0x200 + 0xDC00 = 0xDE00.
        resultArr[resultPos + 1] = (char) ((codepoint & 0x3ff) + Character.MIN_LOW_SURROGATE);
    }
}
