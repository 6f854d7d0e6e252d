/*
 * Reads bit fields and little-endian integers from a byte array. Bits are loaded 16 at a time, as
 * little-endian 16-bit words, into the top of bitBuffer and are taken from its most significant
 * end, while bitCount tracks how many are valid. The bit paths treat bytes past the end of data as
 * zero. setData must be called first, and peekBits and skipBits only see bits that readBits,
 * ensureBits or readHuffmanSymbol have already loaded.
 */
package app.chapter.parser;

public final class BitReader {
    public int bitCount;
    public int bitBuffer;
    public static final short INT_BITS = 32;
    /**
     * MASKS[k] has only bit k-1 set for k from 1 to 31, and MASKS[0] is zero; readHuffmanSymbol
     * uses it to test one bit of bitBuffer.
     */
    public static final int[] MASKS = {0x0000, 0x0001, 0x0002, 0x0004, 0x0008, 0x0010, 0x0020, 0x0040, 0x0080, 0x0100,
            0x0200, 0x0400, 0x0800, 0x1000, 0x2000, 0x4000, 0x8000, 0x10000, 0x20000, 0x40000, 0x80000,
            0x100000, 0x200000, 0x400000, 0x800000, 0x1000000, 0x2000000, 0x4000000, 0x8000000,
            0x10000000, 0x20000000, 0x40000000};
    public byte[] data = null;
    public int position = 0;

    public int peekBits(int bits) {
        return (bitBuffer >>> (32 - bits));
    }

    public int byteAt(int pos) {
        return (pos < data.length) ? (data[pos] & 0xFF) : 0;
    }

    public int readBits(int bitCnt) {
        int bitsValue;
        int b1, b2;

        if (bitCount < bitCnt) {
            b1 = (position < data.length) ? (data[position++] & 0xFF) : 0;
            b2 = (position < data.length) ? (data[position++] & 0xFF) : 0;

            // The new word goes just below the bits still held. Example: with bitCount 0 and bytes
            // 0x34 then 0x12, the word 0x1234 is shifted left 16, so bitBuffer becomes 0x12340000
            // and readBits(4) returns 0x1.
            bitBuffer |= (b1 | (b2 << 8)) << (16 - bitCount);
            bitCount += 16;
        }
        bitsValue = bitBuffer;
        bitBuffer <<= bitCnt;

        bitCount -= bitCnt;

        return bitsValue >>> (32 - bitCnt);
    }

    public void setData(byte[] input) {
        position = 0;
        bitCount = 0;
        bitBuffer = 0;

        data = input;
    }

    public void reset() {
        bitCount = 0;
        bitBuffer = 0;
    }

    public long readUInt32LE() {
        long res = (data[position++] & 0xFF);
        res |= (data[position++] & 0xFF) << 8;
        // The third and fourth bytes are widened to long before shifting so the top byte cannot
        // make the result negative; bytes 01 02 03 FF give 0xFF030201.
        res |= (long) (data[position++] & 0xFF) << 16;
        res |= (long) (data[position++] & 0xFF) << 24;

        return res;
    }

    public long readUInt32LEAligned() {
        long res;
        ensureBits(16);
        // With more than 16 bits buffered, the most recently loaded word is still wholly unread,
        // so position steps back two bytes to read it again as raw bytes; bitBuffer and bitCount
        // are left unchanged.
        if (bitCount > 16) {
            position -= 2;
        }

        res = (data[position++] & 0xFF);
        res |= (data[position++] & 0xFF) << 8;
        res |= (long) (data[position++] & 0xFF) << 16;
        res |= (long) (data[position++] & 0xFF) << 24;

        return res;
    }

    public void skipBits(int bits) {
        bitBuffer <<= bits;
        bitCount -= bits;
    }

    public void ensureBits(int bitNum) {
        if (bitCount < bitNum) {
            int b1 = byteAt(position++);
            int b2 = byteAt(position++);

            bitBuffer |= ((b1 | (b2 << 8)) << (16 - bitCount));
            bitCount += 16;
        }
    }

    /** Gets bits from an array using table values.
     *
     * @param code
     *            Array containing the look-up code
     * @param code_len
     *            Array containing the look-up code bit length
     * @param ppc_align
     *            Symbol count; table entries at or above it are tree nodes that need further bits
     * @param table_size
     *            Number of bits indexing the look-up table
     * @return the decoded symbol */
    public int readHuffmanSymbol(int[] code, short[] code_len, int ppc_align, int table_size) {
        int sym;

        if (bitCount < 16) {
            int b1 = (position < data.length) ? ((int) data[position++] & 0xFF) : 0;
            int b2 = (position < data.length) ? ((int) data[position++] & 0xFF) : 0;

            bitBuffer |= ((b1 | (b2 << 8)) << (16 - bitCount));
            bitCount += 16;
        }

        // The top table_size bits index code directly, and an entry below ppc_align is already the
        // symbol.
        sym = code[bitBuffer >>> (32 - table_size)];

        // Each pass tests the next bit after the index bits and moves to child (sym << 1) | bit.
        // Example: table_size 10 starts shift at 22, and MASKS[22] is bit 21, the eleventh bit
        // from the top.
        for (int shift = (INT_BITS - table_size); shift >= 0 && sym >= ppc_align; ) {
            sym = code[(sym << 1) | (((MASKS[shift--] & bitBuffer) != 0) ? 1 : 0)];
        }

        // code_len holds the symbol's full length, so the index bits and any tree bits are
        // consumed together.
        bitBuffer <<= code_len[sym];
        bitCount -= code_len[sym];

        return sym;
    }

    public long readUInt32LEBytes() {
        long res = (long) (data[position++] & 0xFF);
        res |= (data[position++] & 0xFF) << 8;
        res |= (long) (data[position++] & 0xFF) << 16;
        res |= (long) (data[position++] & 0xFF) << 24;

        return res;
    }

    public byte readByte() {
        byte res = 0;
        if (position < data.length) {
            res = (data[position++]);
        }
        return res;
    }

}
