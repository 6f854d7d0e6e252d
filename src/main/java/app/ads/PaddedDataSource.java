/*
 * Reads an upstream byte stream laid out as blocks of blockLength bytes, each followed by a header
 * byte and a variable run of extra bytes, and passes only block bytes to the caller while trimmed,
 * non-empty extra runs go to the sink. remaining carries the position in the current block across
 * calls, so no single read spans a block boundary.
 */
package app.ads;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfx;
import com.google.android.gms.internal.ads.zzgc;
import com.google.android.gms.internal.ads.zzgz;
import com.google.android.gms.internal.ads.zzta;

import java.io.IOException;
import java.util.Map;

public final class PaddedDataSource implements zzfx {
    public final int blockLength;
    public final zzta sink;
    public final zzfx upstream;
    /**
     * Bytes left in the current block; it starts at blockLength, so the first read needs no
     * header.
     */
    public int remaining;
    public final byte[] headerBuffer;

    public PaddedDataSource(zzfx upstream, int blockLength, zzta sink) {
        // blockLength must be positive, or remaining would start at zero or below and the block
        // accounting could not work.
        zzdy.transient__7(blockLength > 0);
        this.upstream = upstream;
        this.blockLength = blockLength;
        this.sink = sink;
        this.headerBuffer = new byte[1];
        this.remaining = blockLength;
    }

    @Override
    public int transient__5(byte[] target, int offset, int length) throws IOException {
        if (this.remaining == 0) {
            // After each block a length byte (in 16-byte units) announces an interleaved metadata block.
            if (this.upstream.transient__5(this.headerBuffer, 0, 1) == -1) {
                return -1;
            }
            // The mask keeps the byte unsigned: header 0x03 gives 48 bytes, and 0x80 gives 2048
            // rather than a negative size.
            int pad = (this.headerBuffer[0] & 0xFF) << 4;
            if (pad != 0) {
                byte[] paddingBytes = new byte[pad];
                int dst = 0;
                int n;
                // Upstream may return fewer bytes than asked, so this loops until all pad bytes
                // arrive; end of stream mid-run returns -1 and leaves remaining at 0, so the next
                // call reads a new header.
                for (int remain = pad; remain > 0; remain -= n) {
                    n = this.upstream.transient__5(paddingBytes, dst, remain);
                    if (n == -1) {
                        return -1;
                    }
                    dst += n;
                }
                // Trailing zero bytes are trimmed; a run of all zeros reaches the sink as nothing
                // at all.
                while (pad > 0 && paddingBytes[pad - 1] == 0) {
                    --pad;
                }
                if (pad > 0) {
                    this.sink.transient__4(new zzfd(paddingBytes, pad));
                }
            }
            // Reset happens even when the header announced no extra bytes.
            this.remaining = this.blockLength;
        }

        // Capping by remaining keeps the read inside the block: with 10 bytes left and length 100,
        // at most 10 are requested.
        int read = this.upstream.transient__5(target, offset, Math.min(this.remaining, length));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    @Override
    @Nullable
    public Uri zzc() {
        return this.upstream.zzc();
    }

    @Override
    public Map zze() {
        return this.upstream.zze();
    }

    @Override
    public void zzd() {
        // This wrapper does not support this call; it always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public long transient__6(zzgc spec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transient__4(zzgz transferListener) {
        if (transferListener == null) {
            // throw null raises a NullPointerException, so a null listener never reaches upstream.
            throw null;
        }
        this.upstream.transient__4(transferListener);
    }
}
