/*
 * Decodes the codeword bytes read from a bit matrix, correcting errors with Reed-Solomon over a
 * 64-element field first. The first 20 bytes are corrected as one block, the low 4 bits of byte 0
 * then pick how the next 124 bytes split into data and check bytes, and those are corrected as two
 * interleaved halves in place. The data bytes of both parts are joined and parsed with the mode.
 */
package codec.aztec;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import common.BitMatrix;
import common.DecoderResult;

import reedsolomon.GenericGF;
import reedsolomon.ReedSolomonDecoder;

import java.util.Map;

import core.DecodeHintType;

public final class AztecDecoder {
    
    /**
     * With EVEN or ODD, position i is taken when i % 2 equals the value minus 1, so EVEN takes 0,
     * 2, 4 and ODD takes 1, 3, 5.
     */
    public static final int INTERLEAVE_EVEN = 1;
    public static final int INTERLEAVE_ALL = 0;
    public static final int INTERLEAVE_ODD = 2;

    public final ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

    public AztecDecoder() {
    }

    public DecoderResult decode(BitMatrix detectorResult) throws ChecksumException, FormatException {
        return decodeWithHints(detectorResult, null);
    }
    public DecoderResult decodeWithHints(BitMatrix detectorResult,Map<DecodeHintType,?> hints)
            throws FormatException, ChecksumException {
        byte []rawBytes = new BitMatrixParser(detectorResult).readCodewords();

        // Bytes 0-9 are data and 10-19 their check bytes; correcting them first makes the mode
        // read below reliable.
        correctBlock(rawBytes, 0, 10, 10, INTERLEAVE_ALL);
        //模式位于首字节低4位
        int modeType = rawBytes[0] & 0x0f;
        byte [] correctedBytes;
        switch (modeType) {
            case	2:
            case	3:
            case	4:
                // 84 data and 40 check bytes, as two 62-entry halves with 20 check symbols each,
                // giving 10 + 84 = 94 bytes.
                correctBlock(rawBytes, 20, 84, 40, INTERLEAVE_EVEN);
                correctBlock(rawBytes, 20, 84, 40, INTERLEAVE_ODD);
                correctedBytes = new byte[94];
                break;
            case	5:
                // 68 data and 56 check bytes, 28 check symbols per half, giving 10 + 68 = 78
                // bytes.
                correctBlock(rawBytes, 20, 68, 56, INTERLEAVE_EVEN);
                correctBlock(rawBytes, 20, 68, 56, INTERLEAVE_ODD);
                correctedBytes = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }
        System.arraycopy(rawBytes, 0, correctedBytes, 0, 10);
        // Skips check bytes 10-19, so only data remains.
        System.arraycopy(rawBytes, 20, correctedBytes, 10, correctedBytes.length - 10);
        return CodewordParser.decode(correctedBytes, modeType);
    }
    /**
     * Gathers the selected positions, corrects them in place and writes back only the first
     * modeNumber data positions; for EVEN with 84 + 40, i = 6 maps to received[3]. On failure
     * bytes stay unchanged.
     */
    private void correctBlock(byte[]bytes,int offset,int modeNumber,int modeNumber2,int  interleaveType)
            throws ChecksumException {
        int len = (modeNumber+modeNumber2);
        int[] received = new int[len /((INTERLEAVE_ALL==interleaveType)?1:2)];
        for (int i = 0; i < len; i++) {
            if (interleaveType == INTERLEAVE_ALL || i % 2 == interleaveType - 1)
                received[i / ((INTERLEAVE_ALL==interleaveType)?1:2)] = bytes[i + offset] & 0xff;
        }
        try {
            reedSolomonDecoder.decode(received, modeNumber2 /((INTERLEAVE_ALL==interleaveType)?1:2));
        } catch (ReedSolomonException rsException) {
            throw ChecksumException.getChecksumInstance();
        }
		/*
		 *纠错
		 */
        for (int i = 0; i < modeNumber; i++) {
            if (interleaveType == INTERLEAVE_ALL || i % 2 == interleaveType - 1) {
                bytes[i + offset] =(byte)received[i / ((INTERLEAVE_ALL==interleaveType)?1:2)];
            }
        }
    }
}
