/*
 * Wraps a stream whose first byte may be the value 1, marking a seven-byte header, and passes the
 * bytes after it through BinaryCodec.decrypt. Both read methods parse the header lazily on their
 * first call, setting headerParsed, remaining and flagged. Each decrypt call returns the new
 * remaining count, which carries decoding state into the next read. Calling stop changes how later
 * single-byte reads are handled.
 */
package app.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解码输入流
 */

public class DecodingInputStream extends InputStream {

    public byte[] singleByte = new byte[1];
    public byte[] headerBuf = new byte[8];

    public int remaining;
    public boolean stopped;
    public boolean flagged;
    public boolean headerParsed;
    public InputStream source;
    public int current;

    public DecodingInputStream(InputStream input) {
        this.source = input;
    }

    @Override
    public int read() throws IOException {
        current = source.read();
        if (current == -1)
            return -1;
        if (!headerParsed) {
            headerParsed = true;
            // The header marker byte itself is consumed, so the first byte returned is the one
            // that follows the header; any other first byte is treated as ordinary data.
            if (current == 1) {
                remaining = readHeader(source);
                current = source.read();
                if (current == -1)
                    return -1;
            }
        }
        if (stopped && !flagged)
            return current;
        if (remaining != 0) {
            singleByte[0] = (byte) current;
            remaining = BinaryCodec.decrypt(singleByte, 0, 1, remaining);
            current = singleByte[0] & 0xFF;
        }
        return current;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * 读取二进制头
     */
    private int readHeader(InputStream down) throws IOException {
        int read;

        read = 0;
        // Fills headerBuf positions 1 to 7, so the offsets 2 and 4 used below are counted from the
        // marker byte; a stream that ends early leaves read below 7 and raises the protocol error.
        while (read < 7) {
            int n = down.read(headerBuf, 1 + read, 7 - read);
            if (n == -1)
                break;
            read += n;
        }
        if (read != 7)
            throw new IOException("protocol");
        short sign = BinaryCodec.readShort(headerBuf, 2);
        // Bit 0x02 of the short at offset 2 means an int length follows at offset 4; without that
        // bit remaining is 0 and no bytes are decoded. Bit 0x04 sets flagged.
        int blkLen = (sign & 0x02) == 0x02 ? BinaryCodec.readInt(headerBuf, 4) : 0;
        if ((sign & 0x04) == 0x04) {
            flagged = true;
        }
        return blkLen;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (!headerParsed && len > 0) {
            int first = source.read();
            if (first == -1)
                return -1;
            headerParsed = true;
            if (first != 1) {
                // A first byte that is not a header marker comes back alone as a one-byte read,
                // ahead of the rest of the stream.
                b[off] = (byte) first;
                return 1;
            }
            remaining = readHeader(source);
        }
        int read = source.read(b, off, len);
        if (remaining == 0 || read <= 0 || !flagged)
            return read;
        remaining = BinaryCodec.decrypt(b, off, read, remaining);
        return read;
    }
}
