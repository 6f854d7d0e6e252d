/*
 * Holds one name-table record and chooses the charset its string bytes are decoded with.
 */
package font;

import java.io.DataInput;
import java.io.IOException;

public final class NameRecord {

    public int platformId;

    public int encodingId;

    public int languageId;

    public int nameId;

    public int length;

    public int offset;

    public NameRecord() {}

    public void readRecord(DataInput dataInput) throws IOException {
        // Masking with 0xFFFF makes each signed short unsigned, e.g. a raw -1 becomes 65535.
        platformId = dataInput.readShort() & 0xFFFF;
        encodingId = dataInput.readShort() & 0xFFFF;
        languageId = dataInput.readShort() & 0xFFFF;
        nameId = dataInput.readShort() & 0xFFFF;
        length = dataInput.readShort() & 0xFFFF;
        offset = dataInput.readShort() & 0xFFFF;
    }

    public final String getCharsetName() {
        String charset = null;
        // Platform 1 strings decode as single-byte ISO-8859-1; every other platform id is read as
        // UTF-16BE.
        if (1 == platformId) charset = "ISO-8859-1";
        else charset = "UTF-16BE";
        return charset;
    }
}
