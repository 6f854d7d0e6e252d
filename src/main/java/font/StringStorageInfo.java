/*
 * Reads the name table's six-byte header: format, record count and string-storage offset from the
 * table start.
 */
package font;

import java.io.DataInput;
import java.io.IOException;

public final class StringStorageInfo {

    public int format;

    public int count;

    public int stringOffset;

    public void readHeader(DataInput dataInput) throws IOException {
        format = dataInput.readShort() & 0x7FFFFFFF;

        count = dataInput.readShort() & 0xFFFF;

        stringOffset = dataInput.readShort() & 0xFFFF;
    }
}
