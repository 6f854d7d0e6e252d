/*
 * Wraps another zztj period and shifts its timeline by offsetUs. Positions going in are reduced by
 * the offset before they reach the wrapped period, and positions coming back are increased by it.
 * Sample streams are wrapped the same way in OffsetSampleStream, so outer callers see shifted
 * streams while the wrapped period sees only its own. The wrapper also registers itself as the
 * wrapped period's callback. transient__10 stores the outer zzti, and transient__6 and
 * transient__8 re-raise to it with this wrapper as the source, so transient__10 must run before
 * either fires.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzlh;
import com.google.android.gms.internal.ads.zzti;
import com.google.android.gms.internal.ads.zztj;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvd;
import com.google.android.gms.internal.ads.zzve;
import com.google.android.gms.internal.ads.zzvk;
import com.google.android.gms.internal.ads.zzwx;

import java.io.IOException;

public final class TimeOffsetPeriod implements zztj, zzti {
    public final long offsetUs;
    public zzti callback;
    public final zztj wrappedPeriod;

    public TimeOffsetPeriod(zztj wrappedPeriod, long offsetUs) {
        this.wrappedPeriod = wrappedPeriod;

        this.offsetUs = offsetUs;
    }

    /**
     * Static accessor that exposes the inner period to code outside the class.
     */
    public static zztj getWrappedPeriod(TimeOffsetPeriod period) {
        return period.wrappedPeriod;
    }

    @Override
    public final boolean continue__3(long positionUs) {
        return this.wrappedPeriod.continue__3(positionUs - this.offsetUs);
    }

    @Override
    public final void implements__3(long positionUs) {
        this.wrappedPeriod.implements__3(positionUs - this.offsetUs);
    }

    @Override
    public final long transient__14(long defaultPositionUs, zzlh seekParameters) {
        // Only the position is shifted; the seek parameters pass through unchanged. For example,
        // with offset 1,000 and input 5,000, the wrapped period is asked for 4,000, and a reply of
        // 3,900 comes back as 4,900.
        return this.wrappedPeriod.transient__14(defaultPositionUs - this.offsetUs, seekParameters) + this.offsetUs;
    }

    @Override
    public final long zzb() {
        long positionUs = this.wrappedPeriod.zzb();
        // Long.MIN_VALUE is a sentinel and is returned unshifted, because adding the offset would
        // turn it into a position that looks real.
        if (positionUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return positionUs + this.offsetUs;
    }

    @Override
    public final long zzc() {
        long discontinuityUs = this.wrappedPeriod.zzc();
        // Uses the same sentinel pass-through as zzb.
        if (discontinuityUs == Long.MIN_VALUE) {
            return Long.MIN_VALUE;
        }
        return discontinuityUs + this.offsetUs;
    }

    @Override
    public final long zzd() {
        long bufferedPositionUs = this.wrappedPeriod.zzd();
        // Checks a different sentinel from zzb and zzc, which is likewise returned without the
        // offset.
        if (bufferedPositionUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final zzvk zzh() {
        // No position is involved here, so the call forwards unchanged, as in zzk and zzp.
        return this.wrappedPeriod.zzh();
    }

    @Override
    public final void zzk() throws IOException {
        this.wrappedPeriod.zzk();
    }

    @Override
    public final boolean zzp() {
        return this.wrappedPeriod.zzp();
    }

    @Override
    public final long transient__11(long positionUs) {
        return this.wrappedPeriod.transient__11(positionUs - this.offsetUs) + this.offsetUs;
    }

    @Override
    public final long transient__7(zzwx[] selections, boolean[] streamResetFlags, zzvc[] streams, boolean[] streamFlags, long positionUs) {
        // Unwraps each OffsetSampleStream so the wrapped period receives its own streams, and null
        // slots stay null. Every non-null entry must be an OffsetSampleStream, or the cast throws
        // ClassCastException.
        zzvc[] internalStreams = new zzvc[streams.length];
        int i = 0;
        while (true) {
            int length = streams.length;
            zzvc inner = null;
            if (i >= length) {
                break;
            }
            OffsetSampleStream stream = (OffsetSampleStream) streams[i];
            if (stream != null) {
                inner = stream.getWrappedStream();
            }
            internalStreams[i] = inner;
            i++;
        }
        // The wrapped period may keep, replace or clear entries in internalStreams. The position
        // it returns is on its own timeline, so the offset is added back before returning.
        long rawPositionUs = this.wrappedPeriod.transient__7(selections, streamResetFlags, internalStreams, streamFlags, positionUs - this.offsetUs);
        for (int i2 = 0; i2 < streams.length; i2++) {
            zzvc inner = internalStreams[i2];
            // Copies the wrapped period's choices back. A cleared slot is cleared. An unchanged
            // inner stream keeps its existing wrapper, avoiding a needless new object. A new or
            // replaced inner stream gets a fresh OffsetSampleStream with the same offset.
            if (inner == null) {
                streams[i2] = null;
            } else if (streams[i2] == null || ((OffsetSampleStream) streams[i2]).getWrappedStream() != inner) {
                streams[i2] = new OffsetSampleStream(inner, this.offsetUs);
            }
        }
        return rawPositionUs + this.offsetUs;
    }

    @Override
    public final void transient__8(zzve source) {
        zztj period = (zztj) source;
        zzvd listener = this.callback;
        if (listener != null) {
            listener.transient__8(this);
        } else {
            throw null;
        }
    }

    @Override
    public final void transient__9(long positionUs, boolean ensureAdjacentNextSample) {
        this.wrappedPeriod.transient__9(positionUs - this.offsetUs, false);
    }

    @Override
    public final void transient__10(zzti callback, long positionUs) {
        // The outer callback is recorded before registering with the wrapped period, so a callback
        // fired during registration can already reach it.
        this.callback = callback;
        this.wrappedPeriod.transient__10(this, positionUs - this.offsetUs);
    }

    @Override
    public final void transient__6(zztj source) {
        zzti listener = this.callback;
        if (listener != null) {
            listener.transient__6(this);
        } else {
            throw null;
        }
    }
}
