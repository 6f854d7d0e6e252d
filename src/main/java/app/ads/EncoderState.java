/*
 * Tracks a read cursor over one track's samples and writes per-sample code-block data to a zzabr
 * writer. While active is false, timestamp, size, duration and flags come from the SampleTable
 * arrays at frameIndex. Once markActive sets it, they come from FrameState, and advanceRepeat
 * steps through its segments. writeBlock uses the current code block to write a flag byte, the
 * block bytes and an optional header, and returns the byte count. setSource rebinds the table and
 * key, and reset rewinds every cursor and clears active.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzfd;

public final class EncoderState {
    public final zzabr outputWriter;

    public final FrameState state;
    public final zzfd headerBuffer;
    public final zzfd flagBuffer;
    public final zzfd payloadBuffer;
    public SampleTable table;
    public SourceKey key;
    /**
     * frameIndex indexes per-frame arrays in both sources, while segmentIndex and repeatCount only
     * move while active.
     */
    public int frameIndex;
    public int segmentIndex;
    public int repeatCount;
    public int offset;
    public boolean active;

    public EncoderState(final zzabr writer, final SampleTable sampleTable, final SourceKey sourceKey) {
        this.outputWriter = writer;
        this.table = sampleTable;
        this.key = sourceKey;
        this.state = new FrameState();
        this.headerBuffer = new zzfd();
        this.flagBuffer = new zzfd(1);
        this.payloadBuffer = new zzfd();
        // The state must be built before this call, because reset writes into it; setSource also
        // overwrites the table and key set above.
        setSource(sampleTable, sourceKey);
    }

    public final long currentTimestamp() {
        // When active, the timestamp is indexed by segmentIndex, not by frameIndex.
        return !active ? table.offsets[frameIndex] : state.frameOffsets[segmentIndex];
    }

    public final int currentSize() {
        return !active ? table.sizes[frameIndex] : state.sizes[frameIndex];
    }

    /**
     * frameIndex always advances. For example, with repeatCounts[0] = 3, the first two active
     * calls return true, and the third moves to segment 1, resets repeatCount and returns false.
     */
    public final boolean advanceRepeat() {
        frameIndex++;
        if (!active) {
            return false;
        }
        repeatCount++;
        if (repeatCount == state.repeatCounts[segmentIndex]) {
            segmentIndex++;
            repeatCount = 0;
            return false;
        }
        return true;
    }

    public final long currentDuration() {
        return !active ? table.timestamps[frameIndex] : state.durations[frameIndex];
    }

    // Bit 30 is set whenever a code block applies to the current frame.
    public final int currentFlags() {
        // The ternary binds as table.flags or (flagSet ? 1 : 0), so an active frame contributes
        // only bit 0.
        return (!active ? table.flags[frameIndex] : state.flagSet[frameIndex] ? 1 : 0) | (currentCodeBlock() != null ? 1073741824 : 0);
    }

    @Nullable
    public final zzahb currentCodeBlock() {
        if (!active) {
            return null;
        }
        final int index = state.key.id;
        final zzahb blockOverride = state.codeBlock;
        // A block set on the state takes precedence over the one the track returns for the key's
        // id, and a block is used only if its transient__4 flag is true.
        final zzahb block = blockOverride != null ? blockOverride : table.track.transient__4(index);
        return block != null && block.transient__4 ? block : null;
    }

    public final int writeBlock(final int sampleIndex, final int padding) {
        final zzahb block = currentCodeBlock();
        if (block == null) {
            return 0;
        }
        final zzfd codeBytes;
        // A non-zero strictfp__3 size takes the bytes from state.frameBuffer; otherwise the
        // block's own vector is copied into payloadBuffer and its length becomes the size.
        int blockSize = block.strictfp__3;
        if (blockSize != 0) {
            codeBytes = state.frameBuffer;
        } else {
            final byte[] vector = block.volatile__4;
            blockSize = vector.length;
            payloadBuffer.transient__9(vector, blockSize);
            codeBytes = payloadBuffer;
        }
        final boolean cached = state.hasFrame(frameIndex);
        final boolean needsExtra = cached || padding != 0;
        // The low bits carry blockSize and bit 7 marks that more data follows; for example, size 8
        // with extra data gives 0x88.
        flagBuffer.transient__10()[0] = (byte) (blockSize | (needsExtra ? -128 : 0));
        flagBuffer.continue__3(0);
        outputWriter.transient__6(flagBuffer, 1, 1);
        outputWriter.transient__6(codeBytes, blockSize, 1);
        if (!needsExtra) {
            return 1 + blockSize;
        }
        // Without cached frame data, an 8-byte header follows: bytes 0,1,0, the padding, then
        // sampleIndex big-endian; for size 8 this returns 17.
        if (!cached) {
            headerBuffer.transient__6(8);
            final byte[] header = headerBuffer.transient__10();
            header[0] = 0;
            header[1] = 1;
            header[2] = 0;
            header[3] = (byte) padding;
            header[4] = (byte) (sampleIndex >> 24 & 255);
            header[5] = (byte) (sampleIndex >> 16 & 255);
            header[6] = (byte) (sampleIndex >> 8 & 255);
            header[7] = (byte) (sampleIndex & 255);
            outputWriter.transient__6(headerBuffer, 8, 1);
            return 9 + blockSize;
        }
        final zzfd cachedBytes = state.frameBuffer;
        final int frameCount = cachedBytes.const__3();
        final int skipped = frameCount;
        cachedBytes.strictfp__3(-2);
        // Each counted entry takes 6 bytes plus 2 for the count; for example, 3 entries give 20
        // bytes.
        final int metaSize = skipped * 6 + 2;
        if (padding == 0) {
            outputWriter.transient__6(cachedBytes, metaSize, 1);
            return 1 + blockSize + metaSize;
        }
        headerBuffer.transient__6(metaSize);
        final byte[] meta = headerBuffer.transient__10();
        cachedBytes.transient__5(meta, 0, metaSize);
        // Bytes 2 and 3 are read as a big-endian 16-bit value and the padding is added to it; for
        // example, 0x0010 plus 4 becomes 0x0014, and a sum above 65535 keeps only its low 16 bits.
        final int padSize = (meta[2] & 255) << 8 | meta[3] & 255;
        final int combined = padSize + padding;
        meta[2] = (byte) (combined >> 8 & 255);
        meta[3] = (byte) (combined & 255);
        outputWriter.transient__6(headerBuffer, metaSize, 1);
        return 1 + blockSize + metaSize;
    }

    /**
     * Rebinding passes the new track's interface__4 to the writer and then rewinds the cursor
     * through reset, so reads restart at frame 0 from the table.
     */
    public final void setSource(final SampleTable sampleTable, final SourceKey sourceKey) {
        table = sampleTable;
        key = sourceKey;
        final zzabr writer = outputWriter;
        writer.transient__9(sampleTable.track.interface__4);
        reset();
    }

    // Always marks the state active; the flag argument is not used.
    public static void markActive(final EncoderState encoderState, final boolean value) {
        encoderState.active = true;
    }

    public static boolean isActive(final EncoderState encoderState) {
        return encoderState.active;
    }

    /**
     * Clearing active sends the accessors back to the SampleTable arrays until markActive is
     * called again.
     */
    public final void reset() {
        state.sampleIndex = 0;
        state.pendingTimestamp = 0L;
        state.hasPending = false;
        state.dirty = false;
        state.flagged = false;
        state.codeBlock = null;
        frameIndex = 0;
        segmentIndex = 0;
        repeatCount = 0;
        offset = 0;
        active = false;
    }
}
