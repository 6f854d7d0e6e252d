/*
 * Builds an 8-byte little-endian header in front of a payload and optionally scrambles the payload
 * in place with a seeded byte cipher that decrypt reverses. Both cipher methods advance the seed
 * once per byte and return the final seed, so a long buffer can be processed in chunks by passing
 * each returned seed into the next call. A receiver reads the seed back from offset 4 with readInt
 * and calls decrypt on the bytes after the header with that seed.
 */
package app.http;

/**
 * 二进制编解码
 */
public class BinaryCodec {
    public static final short TYPE_DEFAULT = 1;
    public static final short TYPE_BINARY = 1;
    public static final short TYPE_TEXT = 2;
    public static final short FLAG_COMPRESSED = 1 << 3;
    public static final short FLAG_CHECKSUM = 1 << 2;

    public int count;
    public byte[] header = new byte[8];
    public boolean encrypted;

    /**
     * Little-endian: bytes {0x34, 0x12} at offset give 0x1234; masking with 0xFF stops sign
     * extension of negative bytes.
     */
    public static short readShort(byte[] src, int offset) {
        int ch1 = src[offset + 0] & 0xFF;
        int ch2 = src[offset + 1] & 0xFF;
        return (short) ((ch2 << 8) | (ch1));
    }

    /**
     * Clears only count; header and encrypted keep their values.
     */
    public void reset() {
        count = 0;
    }

    // 位重排后与种子派生的密钥流异或并取反
    public static int encrypt(byte[] target, int offset, int length, int seed) {
        for (int i = offset; i < offset + length; i++) {
            int a = seed * 0x34819 + 0x6512BB;
            int b = (target[i] & 0xFF);
            // Rotates bit groups: bits 7-5 move to 2-0, bits 4-2 move to 5-3, bits 1-0 move to
            // 7-6, so 0xE0 becomes 0x07.
            b = ((b & 0xE0) >>> 5) | ((b & 0x1C) << 1) | ((b & 0x03) << 6);
            // The key byte is bits 16-23 of the new state, computed before seed is advanced, so
            // decrypt must start from the same seed to get the same key sequence.
            b = b ^ ((a >>> 16) & 0xFF);
            target[i] = (byte) (~b & 0xFF);
            seed = a;
        }
        return seed;
    }

    // 8字节头: 类型, 头长度, 加密标志(short), 种子(int)
    public static byte[] wrapPacket(byte[] data, boolean isEncrypted) {
        // Header offsets: 0 type, 1 header length, 2-3 encrypted flag as 0 or 1, 4-7 seed.
        byte[] target = new byte[8 + data.length];
        int seed = 0x221A436F;
        target[0] = (byte) TYPE_BINARY;
        target[1] = 8;
        writeShort(target, 2, isEncrypted ? (short) 1 : (short) 0);
        writeInt(target, 4, seed);
        System.arraycopy(data, 0, target, 8, data.length);
        if (isEncrypted) {
            // Encrypts in place over the copied payload only, leaving the header readable so the
            // seed can be recovered.
            encrypt(target, 8, data.length, seed);
        } else {
            System.arraycopy(data, 0, target, 8, data.length);
        }
        return target;
    }

    /**
     * Little-endian, matching readInt: 0x01020304 is written as 04 03 02 01.
     */
    public static void writeInt(byte[] bytes, int offset, int i) {
        bytes[offset + 0] = (byte) (i & 0xFF);
        bytes[offset + 1] = (byte) ((i >>> 8) & 0xFF);
        bytes[offset + 2] = (byte) ((i >>> 16) & 0xFF);
        bytes[offset + 3] = (byte) (i >>> 24);
    }

    public static void writeShort(byte[] bytes, int offset, short i) {
        bytes[offset + 0] = (byte) (i & 0xFF);
        bytes[offset + 1] = (byte) ((i >>> 8) & 0xFF);
    }

    public static int readInt(byte[] bytes, int offset) {
        int ch1 = bytes[offset + 0] & 0xFF;
        int ch2 = bytes[offset + 1] & 0xFF;
        int ch3 = bytes[offset + 2] & 0xFF;
        int ch4 = bytes[offset + 3] & 0xFF;
        return ((ch4 << 24) | (ch3 << 16) | (ch2 << 8) | (ch1));
    }

    public static int decrypt(byte[] data, int offset, int length, int seed) {
        for (int i = offset; i < offset + length; i++) {
            int a = seed * 0x34819 + 0x6512BB;
            int b = data[i] & 0xFF;
            b = ~b & 0xFF;
            b = b ^ ((a >> 16) & 0xFF);
            // Inverse of encrypt's rotation, applied after undoing the inversion and the XOR in
            // reverse order: bits 2-0 return to 7-5, 5-3 to 4-2, 7-6 to 1-0.
            b = ((b << 5) & 0xE0) | ((b >>> 1) & 0x1C) | ((b >>> 6) & 0x03);
            data[i] = (byte) b;
            seed = a;
        }
        return seed;
    }
}
