/*
 * Hands out one shared MediaPlayer through a lazily created singleton. getPlayer builds the player
 * on first call and returns that same player afterwards. isPlaying reports false while no player
 * exists.
 */
package app.account.command;

import android.media.MediaPlayer;

/**
 * 音频播放控制类
 */
public class SoundPlayer {
    public static SoundPlayer instance;
    public MediaPlayer player;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the field makes the next getPlayer create a fresh player.
            player = null;
        }
    }

    public boolean isPlaying() {
        return player == null ? false : player.isPlaying();
    }

    public MediaPlayer getPlayer() {
        // 共享同一个 MediaPlayer 实例
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }
}
