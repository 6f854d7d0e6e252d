/*
 * addSample takes timestamps in order. The first sample only anchors, and the second fixes a
 * baseline delta. Each later delta either joins the running sum used by getAverageDelta or is
 * flagged in the ring, depending on whether it differs from that baseline by more than 1,000,000.
 * isStable and isLastSampleOutlier read the ring. reset starts a new run but does not clear the
 * stored timestamps.
 */
package app.ads;

import java.util.Arrays;

// Tracks timestamp deltas and flags outliers over a window of the last 15 samples.
public final class FrameRateTracker {
    public final boolean[] outlierWindow = new boolean[15];
    public int outlierCount;
    public long firstTimestampUs;
    public long lastTimestampUs;
    public long lastDeltaUs;
    public long deltaSum;
    public long validDeltaCount;
    public long sampleCount;

    /**
     * The stale firstTimestampUs, lastTimestampUs and lastDeltaUs are never read: the next sample
     * sees sampleCount 0 and re-anchors, and the one after that resets the baseline.
     */
    public final void reset() {
        this.sampleCount = 0;
        this.validDeltaCount = 0;
        this.deltaSum = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierWindow, false);
    }

    public final long getDeltaSum() {
        return this.deltaSum;
    }

    /**
     * True only after at least 16 samples, with no slot of the 15-slot ring flagged.
     */
    public final boolean isStable() {
        return this.sampleCount > 15 && this.outlierCount == 0;
    }

    public final boolean isLastSampleOutlier() {
        if (this.sampleCount == 0) {
            return false;
        }
        // This is the slot written by the most recent addSample, because sampleCount was
        // incremented after that write.
        return this.outlierWindow[(int) ((this.sampleCount - 1L) % 15L)];
    }

    /**
     * Uses integer division. For example, accepted deltas summing to 100 over 3 accepted deltas
     * give 33.
     */
    public final long getAverageDelta() {
        long count = this.validDeltaCount;
        if (count == 0) {
            return 0;
        }
        long sum = this.deltaSum;
        return sum / count;
    }

    public final void addSample(long timestampUs) {
        long count = this.sampleCount;
        if (count == 0) {
            this.firstTimestampUs = timestampUs;
        } else if (count == 1) {
            // The second sample's delta becomes both the first accepted delta and lastDeltaUs, the
            // baseline for every later comparison.
            long firstDelta = timestampUs - this.firstTimestampUs;
            this.deltaSum = firstDelta;
            this.lastDeltaUs = firstDelta;
            this.validDeltaCount = 1;
        } else {
            long delta = timestampUs - this.lastTimestampUs;
            // lastDeltaUs is set only at the second sample, so each later delta is judged against
            // that first delta. For example, a baseline of 33,333 and a delta of 1,100,000 give
            // 1,066,667, which is an outlier.
            long update = delta - this.lastDeltaUs;
            long windowSize = 15;
            // This sample's ring slot overwrites the flag from 15 samples earlier, so outlierCount
            // covers only the latest 15 samples.
            int i = (int) (this.sampleCount % windowSize);
            if (Math.abs(update) > 1000000) {
                // outlierCount changes only when a slot actually flips, which keeps it equal to
                // the number of true slots.
                if (!this.outlierWindow[i]) {
                    this.outlierWindow[i] = true;
                    this.outlierCount++;
                }
            } else {
                // Outlier deltas are excluded from both the sum and the count, so they don't skew
                // the average.
                this.validDeltaCount++;
                this.deltaSum += delta;
                if (this.outlierWindow[i]) {
                    this.outlierWindow[i] = false;
                    this.outlierCount--;
                }
            }
        }
        this.sampleCount++;
        // This advances even for an outlier, so the next delta is measured from the outlier's
        // timestamp.
        this.lastTimestampUs = timestampUs;
    }
}
