/*
 * Reads one 16-byte table directory entry and can check a table's bytes against its stored
 * checksum.
 */
package font;

import java.io.DataInput;
import java.io.IOException;

public final class TableRecord {

    public byte[] tag = new byte[4];

    public long checksum;

    public long offset;

    public long length;

    public void readRecord(DataInput dataInput) throws IOException {
        dataInput.readFully(tag);

        checksum = dataInput.readInt() & 0xFFFFFFFFL;
        offset = dataInput.readInt() & 0x7FFFFFFF;
        length = dataInput.readInt() & 0x7FFFFFFF;
    }

    public final boolean verifyChecksum(DataInput dataInput) throws IOException {
        // Length is rounded up to a multiple of four and summed as unsigned ints modulo 2^32, e.g.
        // length 10 gives 12 bytes, three ints; the input must already sit at the table start.
        long round = (length + 3) & (~((long) 3));
        int size = (int) round / 4;

        long vector = 0;

        for (int i = 0; i < size; ++i)
            vector = (vector + (dataInput.readInt() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

        if (vector == checksum) return true;

        return false;
    }
}
