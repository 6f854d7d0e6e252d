/*
 * Encodes protobuf values into the buffer inherited from BufferedEncoder and writes that buffer to
 * an OutputStream. Fixed-size writes first call ensureSpace with a worst-case byte count, which
 * flushes everything buffered when fewer bytes remain, and then append with the buffer helpers.
 * writeBytes and writeStringNoTag also handle values larger than the buffer. Bytes reach the
 * stream only when the buffer fills or flush is called, so callers must flush when they are done.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgmx;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoa;
import com.google.android.gms.internal.ads.zzgod;
import com.google.android.gms.internal.ads.zzgqg;

import java.io.IOException;
import java.io.OutputStream;

public final class ProtoOutputStream extends BufferedEncoder {
    public final OutputStream out;

    public ProtoOutputStream(OutputStream out, int bufferSize) {
        super(bufferSize);
        this.out = out;
    }

    private final void ensureSpace(int required) throws IOException {
        // Flushing only empties the buffer, so required must not exceed the buffer size; the
        // callers in this class pass at most 20.
        if (this.limit - this.position < required) {
            flushBuffer();
        }
    }

    private final void flushBuffer() throws IOException {
        // Writes only the filled part and then rewinds position; limit stays the same.
        this.out.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    public final void writeBytes(byte[] value, int offset, int length) throws IOException {
        int limit = this.limit;
        int position = this.position;
        int available = limit - position;
        // Example with limit 8, position 5 and length 10: 3 bytes fill the buffer, which is
        // flushed, and the other 7 fit and are buffered. With a length over 11, the rest would
        // exceed 8 and go straight to the stream.
        if (available >= length) {
            System.arraycopy(value, offset, this.buffer, position, length);
            this.position += length;
            this.totalBytesWritten += length;
            return;
        }
        // Fill the buffer, flush it, then buffer or write straight through what is left.
        System.arraycopy(value, offset, this.buffer, position, available);
        int remainingOffset = offset + available;
        this.position = this.limit;
        this.totalBytesWritten += available;
        flushBuffer();
        int remaining = length - available;
        // After the flush the buffer is empty, so the rest is compared with the whole buffer.
        if (remaining <= this.limit) {
            System.arraycopy(value, remainingOffset, this.buffer, 0, remaining);
            this.position = remaining;
        } else {
            this.out.write(value, remainingOffset, remaining);
        }
        this.totalBytesWritten += remaining;
    }

    @Override
    public final void flush() throws IOException {
        if (this.position > 0) {
            flushBuffer();
        }
    }

    @Override
    public final void writeUInt32Field(int fieldNumber, int value) throws IOException {
        // Reserves 20 bytes, enough for a tag varint of at most 5 bytes plus a value varint of at
        // most 10.
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        bufferUInt32(value);
    }

    @Override
    public final void writeByteNoTag(byte value) throws IOException {
        // One byte needs a single free slot, so the buffer is flushed only when it is completely
        // full.
        if (this.position == this.limit) {
            flushBuffer();
        }
        bufferByte(value);
    }

    @Override
    public final void writeInt32Field(int fieldNumber, int value) throws IOException {
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        // A negative int32 is sign-extended and written as a ten-byte 64-bit varint, as protobuf
        // encodes it.
        if (value >= 0) {
            bufferUInt32(value);
        } else {
            bufferUInt64(value);
        }
    }

    @Override
    public final void writeBoolField(int fieldNumber, boolean value) throws IOException {
        // 11 bytes cover a tag of up to five bytes plus the one value byte, 1 or 0.
        ensureSpace(11);
        bufferUInt32(fieldNumber << 3);
        bufferByte(true != value ? (byte) 0 : (byte) 1);
    }

    @Override
    public final void writeInt32NoTag(int value) throws IOException {
        // Same rule as writeInt32Field: a negative value goes out as a 64-bit varint.
        if (value >= 0) {
            writeVarint(value);
        } else {
            writeInt64NoTag(value);
        }
    }

    @Override
    public final void writeMessageField(int fieldNumber, zzgno value) throws IOException {
        // Length-delimited: the tag comes first, then the size from implements__6, then the value
        // writes its own bytes through transient__11.
        writeVarint((fieldNumber << 3) | 2);
        writeVarint(value.implements__6());
        value.transient__11(this);
    }

    @Override
    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeVarint((fieldNumber << 3) | wireType);
    }

    @Override
    public final void writeVarint(int value) throws IOException {
        ensureSpace(5);
        bufferUInt32(value);
    }

    @Override
    public final void writeInt64Field(int fieldNumber, long value) throws IOException {
        ensureSpace(20);
        bufferUInt32(fieldNumber << 3);
        bufferUInt64(value);
    }

    @Override
    public final void write(byte[] value, int offset, int length) throws IOException {
        writeBytes(value, offset, length);
    }

    @Override
    public final void writeFixed32Field(int fieldNumber, int value) throws IOException {
        // 14 bytes cover a five-byte tag and the four-byte value.
        ensureSpace(14);
        bufferUInt32((fieldNumber << 3) | 5);
        bufferFixed32(value);
    }

    @Override
    public final void writeInt64NoTag(long value) throws IOException {
        ensureSpace(10);
        bufferUInt64(value);
    }

    public final void writeStringNoTag(String str) throws IOException {
        try {
            // Worst case is three bytes per char.
            int maxLength = str.length() * 3;
            // The prefix size is computed for the worst-case length, so that prefix plus the text
            // gives the most bytes this string can need.
            int maxLengthVarintSize = zzgod.strictfp__3(maxLength);
            int required = maxLengthVarintSize + maxLength;
            int limit = this.limit;
            // Too large even for an empty buffer, so the text is encoded into a temporary array
            // and written as the actual length followed by those bytes; writeBytes may pass them
            // straight to the stream.
            if (required > limit) {
                byte[] encoded = new byte[maxLength];
                int actualLength = Utf8Encoder.encode(str, encoded, 0, maxLength);
                writeVarint(actualLength);
                writeBytes(encoded, 0, actualLength);
                return;
            }
            // After the flush the worst case is sure to fit from the current position.
            if (required > limit - this.position) {
                flushBuffer();
            }
            int minLengthVarintSize = zzgod.strictfp__3(str.length());
            int oldPosition = this.position;
            int length;
            try {
                // The real encoded length lies between str.length() and maxLength, because each
                // char takes one to three bytes, so when both bounds give the same prefix size the
                // real length does too.
                if (minLengthVarintSize == maxLengthVarintSize) {
                    // The length prefix size is known, so encode in place after it and fill it in afterwards.
                    int start = oldPosition + minLengthVarintSize;
                    this.position = start;
                    int end = Utf8Encoder.encode(str, this.buffer, start, this.limit - start);
                    this.position = oldPosition;
                    // Example: oldPosition 10, a one-byte prefix and encoding ending at 16 give
                    // length 5.
                    length = (end - oldPosition) - minLengthVarintSize;
                    bufferUInt32(length);
                    this.position = end;
                } else {
                    // The prefix sizes differ here, so the exact length is measured first and its
                    // prefix is written before the text.
                    length = Utf8Encoder.encodedLength(str);
                    bufferUInt32(length);
                    this.position = Utf8Encoder.encode(str, this.buffer, this.position, length);
                }
                this.totalBytesWritten += length;
            } catch (UnpairedSurrogateException e) {
                // Subtracts the bytes between oldPosition and the current position from the
                // counter, and rewinds position to where this string began, before rethrowing.
                this.totalBytesWritten -= this.position - oldPosition;
                this.position = oldPosition;
                throw e;
            } catch (ArrayIndexOutOfBoundsException e2) {
                // Running past the end of the buffer is reported as zzgoa.
                throw new zzgoa(e2);
            }
        } catch (UnpairedSurrogateException e3) {
            // An unpaired surrogate from either path goes to inefficientWriteStringNoTag along
            // with the exception.
            inefficientWriteStringNoTag(str, e3);
        }
    }

    @Override
    public final void writeFixed32NoTag(int value) throws IOException {
        ensureSpace(4);
        bufferFixed32(value);
    }

    @Override
    public final void writeFixed64Field(int fieldNumber, long value) throws IOException {
        // 18 bytes cover a five-byte tag and the eight-byte value.
        ensureSpace(18);
        bufferUInt32((fieldNumber << 3) | 1);
        bufferFixed64(value);
    }

    @Override
    public final void writeFixed64NoTag(long value) throws IOException {
        ensureSpace(8);
        bufferFixed64(value);
    }

    @Override
    public final void writeGroupField(int fieldNumber, zzgqg message, ParseContext parseContext) throws IOException {
        // The message is written with wire type 2 and a size prefix from transient__8, not with
        // group start and end tags; its body goes through this.wrapper.
        writeVarint((fieldNumber << 3) | 2);
        writeVarint(((zzgmx) message).transient__8(parseContext));
        parseContext.writeTo(message, this.wrapper);
    }

    @Override
    public final void writeStringField(int fieldNumber, String value) throws IOException {
        // The tag uses wire type 2, and writeStringNoTag then adds the length prefix and the UTF-8
        // bytes.
        writeVarint((fieldNumber << 3) | 2);
        writeStringNoTag(value);
    }
}
