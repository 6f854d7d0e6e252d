/*
 * Lists the queries used to pick a media codec: walking the device's codec list by index, and
 * checking one codec's capabilities for a name and MIME type.
 */
package app.ads;

import android.media.MediaCodecInfo;

public interface MediaCodecSelector {
    int getCodecCount();

    MediaCodecInfo getCodecInfoAt(int index);

    boolean isFormatSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean isSecureSupported(String name, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean usesSoftwareFallback();
}
