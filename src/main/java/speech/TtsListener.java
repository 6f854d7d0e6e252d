package speech;

/**
 * What the read-aloud panel reports to the reader: voice type and voice changes, speed, the stop
 * timer, leaving read-aloud and the panel closing.
 */
public interface TtsListener {

    /** The voice source; its ordinal is what the read config stores as the TTS mode. */
    enum TtsType {
        local, online
    }

    /** Asked before switching to a voice; false keeps the current one. */
    boolean isVoiceAvailable(TtsType type, String voiceId);

    void saveVoiceSelection(TtsType type, String voiceId);

    void onSpeedChanged(int speed);

    void onTimingChanged(int minutes);

    void onExitTTS();

    void onDismiss();
}
