/*
 * Converts between byte arrays and standard Base64 text using the A–Z, a–z, 0–9, '+' and '/'
 * alphabet with '=' padding and no line breaks. A static block fills ENCODE_TABLE (value to
 * character) and DECODE_TABLE (ASCII code to value, -1 for anything outside the alphabet) before
 * any call. encode walks the input three bytes at a time and pads the last group. decode strips
 * spaces, tabs and line breaks, checks each character through isValidBase64Char, and lets only the
 * final quartet be padded. Both return null for null input, and decode also returns null for
 * malformed text.
 */
package app.crypto;

public class Base642 {

    public static final int BITS_PER_GROUP = 24;

    public static final int BITS_PER_TWO_BYTES = 16;

    public static final int BITS_PER_BYTE = 8;

    public static final char PAD_CHAR = '=';

    public static final int CHARS_PER_GROUP = 4;

    public static final int ENCODE_TABLE_SIZE = 64;

    public static final int DECODE_TABLE_SIZE = 128;

    /**
     * Mask for a byte's top bit: (b & SIGN_BIT) is nonzero exactly when the byte is negative.
     */
    public static final int SIGN_BIT = -128;

    public static final byte[] DECODE_TABLE = new byte[128];

    public static final char[] ENCODE_TABLE = new char[64];

    static {
        // Every entry starts at -1, so characters outside the alphabet, including '=', fail
        // isValidBase64Char.
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            // The value is the alphabet index: 'A' is 0 and 'Z' is 25, lower case follows at 26 to
            // 51, and digits take 52 to 61.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;
        // ENCODE_TABLE is the inverse of DECODE_TABLE, so ENCODE_TABLE[DECODE_TABLE[c]] == c for
        // each alphabet character.
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);
        for (int i = 0, j = 26; i <= 25; i++, j++)
            ENCODE_TABLE[j] = (char) ('a' + i);
        for (int i = 0, j = 52; i <= 9; i++, j++)
            ENCODE_TABLE[j] = (char) ('0' + i);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    public static boolean isValidBase64Char(char c) {
        // Characters at or above 128 would index past DECODE_TABLE, so they are rejected before
        // the lookup.
        if (c >= 128) {
            return false;
        }
        return DECODE_TABLE[c] != -1;
    }

    public static final boolean CHUNKED = false;

    public static String encode(byte[] buf) {
        if (buf == null) {
            return null;
        }
        int size = buf.length;
        int a = size * 8;
        if (a == 0) {
            return "";
        }
        // These are the bits left after whole 24-bit groups: 0, 8 or 16, meaning 0, 1 or 2
        // leftover bytes. A partial group still takes four output chars, so 4 bytes give b = 1, n
        // = 8 and an 8-char result.
        int n = (a % 24);
        int b = a / 24;

        char[] ar = new char[((n != 0) ? b + 1 : b) * 4];
        int i = 0;
        int j = 0;
        int carriage = 0;
        for (; j < b; j++) {
            // Each pass splits three bytes into four 6-bit values. For "Man" (0x4D, 0x61, 0x6E) it
            // gives c = 19, d = 16|6 = 22, e = 4|1 = 5 and f = 46, which encode to "TWFu".
            byte first = buf[i++];
            byte second = buf[i++];
            byte third = buf[i++];
            // right shifts keep the sign, so the extended high bits are cleared for negative bytes
            int c = (byte) ((first & SIGN_BIT) == 0 ? first >> 2 : (first >> 2) ^ 0xc0);
            int d = ((first & 3) << 4) | (byte) ((second & SIGN_BIT) == 0 ? second >> 4 : (second >> 4) ^ 0xf0);
            int e = ((second & 0xf) << 2) | (byte) ((third & SIGN_BIT) == 0 ? third >> 6 : (third >> 6) ^ 0xfc);
            int f = third & 0x3f;
            ar[carriage++] = ENCODE_TABLE[c];
            ar[carriage++] = ENCODE_TABLE[d];
            ar[carriage++] = ENCODE_TABLE[e];
            ar[carriage++] = ENCODE_TABLE[f];
        }
        // One leftover byte yields two characters; its low two bits become the high bits of d and
        // the rest is zero.
        if (n == 8) {
            byte first = buf[i];
            int c = (byte) ((first & SIGN_BIT) == 0 ? first >> 2 : (first >> 2) ^ 0xc0);
            int d = (first & 3) << 4;
            ar[carriage++] = ENCODE_TABLE[c];
            ar[carriage++] = ENCODE_TABLE[d];
            // 填充两个‘=’
            ar[carriage++] = PAD_CHAR;
            ar[carriage++] = PAD_CHAR;
        } else if (n == 16) {
            // Two leftover bytes yield three characters, the last holding the second byte's low
            // four bits shifted up by two.
            byte first = buf[i++];
            byte second = buf[i];
            int c = (byte) ((first & SIGN_BIT) == 0 ? first >> 2 : (first >> 2) ^ 0xc0);
            int d = (byte) ((second & SIGN_BIT) == 0 ? second >> 4 : (second >> 4) ^ 0xf0) | ((first & 3) << 4);
            int e = (second & 0xf) << 2;
            ar[carriage++] = ENCODE_TABLE[c];
            ar[carriage++] = ENCODE_TABLE[d];
            ar[carriage++] = ENCODE_TABLE[e];
            // 填充一个‘=’
            ar[carriage++] = PAD_CHAR;
        }
        return new String(ar);
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        }
        // Works on a copy of the string's characters, which removeWhitespace compacts in place; e
        // is the count of characters kept.
        char[] buf = s.toCharArray();
        final int e = removeWhitespace(buf);
        // After whitespace is removed, the length must be a multiple of four; otherwise the result
        // is null.
        if (e % 4 != 0) {
            return null;
        }
        int len = e / 4;

        if (len == 0) {
            return new byte[0];
        }
        // The buffer is sized for the unpadded case; a padded final group is handled by copying
        // into a shorter array.
        int pre = len * 3;
        byte[] out = new byte[pre];
        int i = 0;
        int j = 0;
        // Every group except the last must be four alphabet characters; an '=' here returns null.
        for (; i < len - 1; i++) {
            char c = buf[j++];
            if (!isValidBase64Char(c)) {
                return null;
            }
            char d = buf[j++];
            if (!isValidBase64Char(d)) {
                return null;
            }
            char e1 = buf[j++];
            if (!isValidBase64Char(e1)) {
                return null;
            }
            char f = buf[j++];
            if (!isValidBase64Char(f)) {
                return null;
            }
            int n1 = DECODE_TABLE[c];
            int n2 = DECODE_TABLE[d];
            int n3 = DECODE_TABLE[e1];
            int n4 = DECODE_TABLE[f];
            // Rebuilds three bytes from four 6-bit values; the (byte) casts drop bits shifted
            // above bit 7.
            out[i * 3] = (byte) ((n1 << 2) | (n2 >> 4));
            out[i * 3 + 1] = (byte) (((n2 & 0xf) << 4) | ((n3 >> 2) & 0xf));
            out[i * 3 + 2] = (byte) ((n3 << 6) | n4);
        }
        char c0 = buf[j++];
        if (!isValidBase64Char(c0)) {
            return null;
        }
        char d0 = buf[j++];
        if (!isValidBase64Char(d0)) {
            return null;
        }
        int n0 = DECODE_TABLE[c0];
        int nn0 = DECODE_TABLE[d0];
        char e2 = buf[j++];
        char f = buf[j++];
        // In the final group, four real characters give three bytes, "==" gives one, and a
        // character plus "=" gives two; any other mix, such as "=x", returns null.
        if (isValidBase64Char(e2) && isValidBase64Char(f)) {

            int nn1 = DECODE_TABLE[e2];
            int nn2 = DECODE_TABLE[f];
            out[i * 3] = (byte) ((n0 << 2) | (nn0 >> 4));
            out[i * 3 + 1] = (byte) (((nn0 & 0xf) << 4) | ((nn1 >> 2) & 0xf));
            out[i * 3 + 2] = (byte) ((nn2) | (nn1 << 6));

            return out;
        } else if (isPadChar(e2) && isPadChar(f)) {
            // With "==" the low four bits of the second value must be zero because they carry no
            // data; "TQ==" passes (n0 = 19, nn0 = 16) and decodes to 0x4D.
            if ((nn0 & 0xf) != 0) {
                return null;
            }
            byte[] out2;
            out2 = new byte[i * 3 + 1];
            System.arraycopy(out, 0, out2, 0, i * 3);
            out2[i * 3] = (byte) ((n0 << 2) | (nn0 >> 4));
            return out2;
        } else if (!isPadChar(e2) && isPadChar(f)) {
            int nn1 = DECODE_TABLE[e2];
            // With a single '=', the low two bits of the third value must be zero for the same
            // reason.
            if ((nn1 & 3) != 0) {
                return null;
            }
            byte[] out2;
            out2 = new byte[i * 3 + 2];
            System.arraycopy(out, 0, out2, 0, i * 3);
            out2[i * 3] = (byte) ((n0 << 2) | (nn0 >> 4));
            out2[i * 3 + 1] = (byte) (((nn0 & 0xf) << 4) | ((nn1 >> 2) & 0xf));
            return out2;
        }

        return null;
    }


    /**
     * Shifts non-whitespace characters to the front of data and returns their count; entries past
     * that count keep their old contents. A null array counts as empty.
     */
    public static int removeWhitespace(char[] data) {
        if (data == null) {
            return 0;
        }
        int p = 0;
        int len = data.length;

        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i])) {
                data[p++] = data[i];
            }
        }
        return p;
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

}
