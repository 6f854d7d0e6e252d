/*
 * Drops a set number of frames from the start of an audio stream and holds back a set number from
 * its end, counting the dropped frames. setTrimFrameCount stores the counts, implements__3 accepts
 * the format, and transient__7 turns the counts into bytes using implements__3.strictfp__3.
 * transient__5 then skips the leading bytes, emits the middle and keeps the newest bytes in
 * trailingBuffer.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzfn;

import java.nio.ByteBuffer;

public final class AudioTrimmer extends zzds {
    public boolean isActive;
    public int leadingFrames;
    public int trailingFrames;
    public long trimmedFrames;
    public byte[] trailingBuffer = zzfn.interface__4;
    /**
     * Leading input bytes still to discard. No output is written until this reaches zero.
     */
    public int bytesToSkip;
    /**
     * Number of valid bytes at the front of trailingBuffer, held back from output.
     */
    public int bufferedBytes;

    public final void resetTrimmedFrameCount() {
        this.trimmedFrames = 0L;
    }

    public final void setTrimFrameCount(int leadingFrameCount, int trailingFrameCount) {
        this.leadingFrames = leadingFrameCount;
        this.trailingFrames = trailingFrameCount;
    }

    public final long getTrimmedFrameCount() {
        return this.trimmedFrames;
    }

    @Override
    public final zzdp implements__3(zzdp nextInputAudioFormat) throws zzdq {
        if (nextInputAudioFormat.continue__3 != 2) {
            throw new zzdq("Unhandled input format:", nextInputAudioFormat);
        }
        this.isActive = true;
        // When both counts are zero, zzdp.volatile__4 is returned in place of the input format.
        return (this.leadingFrames == 0 && this.trailingFrames == 0) ? zzdp.volatile__4 : nextInputAudioFormat;
    }

    @Override
    public final void transient__7() {
        if (this.isActive) {
            this.isActive = false;
            // isActive is set only by implements__3, so new counts take effect on the next
            // implements__3 and transient__7 pair.
            this.bytesToSkip = this.leadingFrames * implements__3.strictfp__3;
            this.trailingBuffer = new byte[this.trailingFrames * implements__3.strictfp__3];
        }
        this.bufferedBytes = 0;
    }

    @Override
    public final void implements__4() {
        if (this.isActive) {
            int i = this.bufferedBytes;
            if (i > 0) {
                // Bytes still held back at this point are counted as trimmed frames and then
                // discarded.
                this.trimmedFrames += i / implements__3.strictfp__3;
            }
            this.bufferedBytes = 0;
        }
    }

    @Override
    public final void continue__3() {
        this.trailingBuffer = zzfn.interface__4;
    }

    @Override
    public final void transient__5(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int inputBytes = limit - position;
        if (inputBytes == 0) {
            return;
        }
        // Drop the leading bytes first, then hold back the last trailingBuffer.length bytes.
        int offset = Math.min(inputBytes, this.bytesToSkip);
        this.trimmedFrames += offset / implements__3.strictfp__3;
        this.bytesToSkip -= offset;
        inputBuffer.position(position + offset);
        if (this.bytesToSkip > 0) {
            return;
        }
        int remaining = inputBytes - offset;
        int bytesToWrite = this.bufferedBytes + remaining;
        int trailingBufferSize = this.trailingBuffer.length;
        // Bytes that can be emitted now: everything beyond what must stay held. Example: 4-byte
        // frames, 1 trailing frame (a 4-byte buffer), nothing held and 12 bytes left after
        // skipping gives 12 - 4 = 8 emitted and 4 held. If the result is negative, the clamps
        // below make both copies write nothing.
        int bufferSpaceAvailable = bytesToWrite - trailingBufferSize;
        ByteBuffer buffer = transient__6(bufferSpaceAvailable);
        int bufferedBytesToRead = this.bufferedBytes;
        // Older held bytes are emitted before new input, which keeps the byte order.
        int bufferSpaceAvailable2 = Math.max(0, Math.min(bufferSpaceAvailable, bufferedBytesToRead));
        buffer.put(this.trailingBuffer, 0, bufferSpaceAvailable2);
        int bufferSpaceAvailable3 = bufferSpaceAvailable - bufferSpaceAvailable2;
        int inputBufferFreeBytes = Math.max(0, Math.min(bufferSpaceAvailable3, remaining));
        // The limit is narrowed so put copies only the allowed bytes, then restored so the rest
        // can still be read by the get below.
        inputBuffer.limit(inputBuffer.position() + inputBufferFreeBytes);
        buffer.put(inputBuffer);
        inputBuffer.limit(limit);
        int newBufferedBytes = remaining - inputBufferFreeBytes;
        this.bufferedBytes -= bufferSpaceAvailable2;
        int i = this.bufferedBytes;
        byte[] trailing = this.trailingBuffer;
        // Moves the bytes still held to the start of trailingBuffer before the new bytes are added
        // after them.
        System.arraycopy(trailing, bufferSpaceAvailable2, trailing, 0, i);
        inputBuffer.get(this.trailingBuffer, this.bufferedBytes, newBufferedBytes);
        this.bufferedBytes += newBufferedBytes;
        buffer.flip();
    }

    @Override
    public final ByteBuffer zzb() {
        // Once super.zzh() is true, any held bytes are written out as one last buffer.
        if (super.zzh() && this.bufferedBytes > 0) {
            ByteBuffer buffer = transient__6(this.bufferedBytes);
            buffer.put(this.trailingBuffer, 0, this.bufferedBytes);
            buffer.flip();
            this.bufferedBytes = 0;
        }
        return super.zzb();
    }

    @Override
    public final boolean zzh() {
        // Stays false until zzb has written out the held bytes.
        return super.zzh() && this.bufferedBytes == 0;
    }
}
