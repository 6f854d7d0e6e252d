/*
 * Holds one AudioDeviceInfo; the API 23 requirement matches the platform level where that class
 * first appeared.
 */
package app.ads;

import android.media.AudioDeviceInfo;

import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class AudioDeviceWrapper {
    public final AudioDeviceInfo device;

    public AudioDeviceWrapper(AudioDeviceInfo audioDeviceInfo) {
        this.device = audioDeviceInfo;
    }
}
