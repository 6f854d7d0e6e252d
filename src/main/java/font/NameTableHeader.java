/*
 * Parses the offset table at the start of a font, rejecting versions the check below refuses and
 * exposing how many table records follow.
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;

public final class NameTableHeader {

    public int formatVersion;

    public int format;

    public int recordCount;

    public int stringOffset;

    public int maxRecordLength;

    public int storageSize;

    public void readHeader(DataInput dataInput) throws IOException, FontException {
        format = dataInput.readShort() & 0x7FFFFFFF;
        formatVersion = dataInput.readShort() & 0x7FFFFFFF;

        // The two shorts form the 32-bit version, e.g. 0x00010000 gives format 1 and formatVersion
        // 0; either half matching is enough, and the error packs both halves back into one int.
        if (!(format == 1 || formatVersion == 0)) {
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, ((format << 16) | formatVersion));
        }

        recordCount = dataInput.readShort() & 0x7FFFFFFF;
        stringOffset = dataInput.readShort() & 0x7FFFFFFF;
        maxRecordLength = dataInput.readShort() & 0x7FFFFFFF;
        storageSize = dataInput.readShort() & 0x7FFFFFFF;
    }
}
