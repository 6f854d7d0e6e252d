/*
 * Tracks, across successive units of a byte stream, when to emit a sample to the zzabr output and
 * with what flag, size and offset. onPacketStart runs at each unit start with the unit type.
 * checkPayloadBit then scans the unit's bytes, possibly over several chunks, for one flag bit.
 * onSampleTimestamp decides whether the unit begins a new sample, flushing the previous pending
 * sample first. reset clears the flags but keeps the recorded timestamps and positions.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzabr;

public final class PacketTimingState {
    public long currentTimestamp;
    public long lastTimestamp;
    public long pendingTimestamp;
    public boolean markerBit;
    public final zzabr output;
    public long sampleTimestamp;
    public int bytesSeen;
    public boolean hasSample;
    public boolean isRefFrame;
    public boolean markerFlag;
    public boolean needsPayloadBit;
    public boolean pendingStart;
    public boolean startsPacket;

    public PacketTimingState(zzabr output) {
        this.output = output;
    }

    public final void onPacketStart(long position, int offset, int unitType, long timestamp, boolean canOutput) {
        boolean needsBit = false;
        this.markerBit = false;
        this.startsPacket = false;
        this.sampleTimestamp = timestamp;
        this.bytesSeen = 0;
        this.currentTimestamp = position;
        // Types from 32 upward, other than 40, close any open sample, flushing it when canOutput
        // is set and no start is pending. Types 32 to 35 and type 39 also mark a pending start,
        // and startsPacket is true only for the first such unit in a row.
        if (unitType >= 32 && unitType != 40) {
            if (this.hasSample && !this.pendingStart) {
                if (canOutput) {
                    flushPendingTimestamp(offset);
                }
                this.hasSample = false;
            }
            if (unitType <= 35 || unitType == 39) {
                this.startsPacket = !this.pendingStart;
                this.pendingStart = true;
            }
        }
        // Types 16 to 21 set isRefFrame; those types and any type up to 9 need the flag bit that
        // checkPayloadBit reads.
        this.isRefFrame = unitType >= 16 && unitType <= 21;
        if (this.isRefFrame || unitType <= 9) {
            needsBit = true;
        }
        this.needsPayloadBit = needsBit;
    }

    public final void reset() {
        this.needsPayloadBit = false;
        this.markerBit = false;
        this.startsPacket = false;
        this.hasSample = false;
        this.pendingStart = false;
    }

    private final void flushPendingTimestamp(int offset) {
        long pendingTimestamp = this.pendingTimestamp;
        // This value means no timestamp is pending, so nothing is written.
        if (pendingTimestamp == -9223372036854775807L) {
            return;
        }
        boolean markerFlag = this.markerFlag;
        // The flag argument is 1 when markerFlag is set and 0 otherwise; the size is the
        // difference between the two recorded positions, narrowed to int.
        this.output.transient__8(pendingTimestamp, markerFlag ? 1 : 0, (int) (this.currentTimestamp - this.lastTimestamp), offset, null);
    }

    public final void onSampleTimestamp(long position, int offset, boolean canOutput) {
        boolean pendingStart = this.pendingStart;
        // A pending start whose flag bit is set only records the flag and clears the pending
        // state; no sample is begun.
        if (pendingStart && this.markerBit) {
            this.markerFlag = this.isRefFrame;
            this.pendingStart = false;
        } else if (this.startsPacket || this.markerBit) {
            if (canOutput && this.hasSample) {
                flushPendingTimestamp(offset + (int) (position - this.currentTimestamp));
            }
            this.lastTimestamp = this.currentTimestamp;
            this.pendingTimestamp = this.sampleTimestamp;
            this.markerFlag = this.isRefFrame;
            this.hasSample = true;
        }
    }

    public final void checkPayloadBit(byte[] data, int offset, int limit) {
        if (this.needsPayloadBit) {
            // The flag is the top bit of the unit's third byte, which may arrive in a later chunk.
            int bytesSeen = this.bytesSeen;
            // With bytesSeen 0 the flag is at data[offset + 2]. After a first chunk with offset 0
            // and limit 2, bytesSeen becomes 2, so the next chunk's flag is at data[offset].
            int index = offset + 2 - bytesSeen;
            if (index < limit) {
                this.markerBit = (data[index] & 0x80) != 0;
                this.needsPayloadBit = false;
                return;
            }
            this.bytesSeen = bytesSeen + (limit - offset);
        }
    }
}
