/*
 * Copies a player's log session id onto an AudioTrack on API 31 and above; when the id equals
 * LOG_SESSION_ID_NONE the call is skipped and the track keeps its default.
 */
package app.ads;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzof;

@RequiresApi(31)
public final class AudioTrackSessionHelper {
    @DoNotInline
    public static void setLogSessionId(AudioTrack audioTrack, zzof playerId) {
        LogSessionId logSessionId = playerId.transient__4();
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            audioTrack.setLogSessionId(logSessionId);
        }
    }
}
