package com.torbedor.read.kt.model;

/**
 * Asks the home page to play or stop the recharge animation.
 */
public class EventPlayAnimation {
    public boolean play;

    public EventPlayAnimation(boolean play) {
        this.play = play;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
