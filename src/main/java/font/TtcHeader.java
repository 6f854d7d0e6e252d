/*
 * Parses a TrueType collection header: it requires the ttcf tag, accepts versions 1.0 and 2.0,
 * reads one offset per contained font and, for 2.0, three signature fields. A missing tag raises
 * ERR_TTC_TAG_EXCEPTION, which FontNameParser treats as a plain font.
 */
package font;

import com.torbedor.iReader.read.Font.FontException;

import java.io.DataInput;
import java.io.IOException;
import java.util.Arrays;

public final class TtcHeader {

    public byte[] tag = new byte[4];

    public int version;

    public int numFonts;

    /**
     * Reused across calls and may be longer than numFonts, so only the first numFonts entries are
     * valid.
     */
    public long[] offsets;

    public long dsigTag;

    public long dsigLength;

    public long dsigOffset;

    public final boolean isTtcTag() throws IOException {
        boolean ret = true;

        // The tag is compared case-insensitively against ttcf.
        if (tag[0] != 't' && tag[0] != 'T') ret = false;
        else if (tag[1] != 't' && tag[1] != 'T') ret = false;
        else if (tag[2] != 'c' && tag[2] != 'C') ret = false;
        else if (tag[3] != 'f' && tag[3] != 'F') ret = false;

        return ret;
    }

    public boolean readHeader(DataInput dataInput) throws IOException, FontException {
        tag[0] = 0;
        dataInput.readFully(tag);
        if (!isTtcTag()) throw new FontException(FontException.ERR_TTC_TAG_EXCEPTION, 0);

        version = dataInput.readInt();
        if (!(version == 0x00010000 || version == 0x00020000)) {
            throw new FontException(FontException.ERR_VERSION_NOT_SUPPORT, version);
        }

        numFonts = dataInput.readInt();
        // numFonts is read signed, so counts above 2^31-1 show up negative and are refused.
        if (numFonts < 0) throw new IOException("invalid font count: " + numFonts);

        if (null == offsets) offsets = new long[0];
        for (int i = 0; i < numFonts; ++i) {
            long value = (0x7FFFFFFF & dataInput.readInt());
            // The array grows only when the index reaches its end.
            if (i >= offsets.length) offsets = Arrays.copyOf(offsets, growCapacity(offsets.length));
            offsets[i] = value;
        }

        if (version == 0x00020000) {
            dsigTag = dataInput.readInt() & 0x7FFFFFFF;
            dsigLength = dataInput.readInt() & 0x7FFFFFFF;
            dsigOffset = dataInput.readInt() & 0x7FFFFFFF;
        }
        return true;
    }

    /**
     * New size doubles the current one, with a floor of 16 and a cap of numFonts, e.g. for 40
     * fonts an empty array grows to 16, then 32, then 40.
     */
    private int growCapacity(int current) {
        return (int) Math.min((long) numFonts, Math.max(16L, current * 2L));
    }
}
