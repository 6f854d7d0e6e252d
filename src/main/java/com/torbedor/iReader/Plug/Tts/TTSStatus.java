package com.torbedor.iReader.Plug.Tts;

/** Where listening stands: not started (or ended), speaking, or paused. */
public enum TTSStatus {
    Uninit,
    Play,
    Pause
}
