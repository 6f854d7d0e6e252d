/*
 * Registers a stream event callback on an AudioTrack that forwards events to the given sink, and
 * runs each event on the looper of the thread that built this object. registerCallbacks and
 * unregisterCallbacks are paired per track. Unregistering also drops events already posted but not
 * yet run.
 */
package app.ads;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzpw;

@RequiresApi(api = 29)
public final class AudioTrackCallbacks {
    public final AudioTrack.StreamEventCallback streamEventCallback;
    public final Handler handler;
    public final zzpw audioSink;

    public AudioTrackCallbacks(zzpw audioSink) {
        this.audioSink = audioSink;
        // The Handler is bound to the constructing thread's looper, so that thread must have a
        // Looper.
        this.handler = new Handler(Looper.myLooper());
        this.streamEventCallback = new AudioStreamEventCallback(this, audioSink);
    }

    public final void unregisterCallbacks(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(this.streamEventCallback);
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void registerCallbacks(AudioTrack audioTrack) {
        Handler handler = this.handler;
        // The executor posts each event to the handler, so no event runs on the audio system's own
        // thread.
        audioTrack.registerStreamEventCallback(runnable -> handler.post(runnable), this.streamEventCallback);
    }
}
