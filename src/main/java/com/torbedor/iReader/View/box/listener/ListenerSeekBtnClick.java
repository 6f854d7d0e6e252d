package com.torbedor.iReader.View.box.listener;

/**
 * Told of a tap on the step buttons beside the reader's slider: the position it started from, the
 * step (negative backwards), and whether it moves to the next chapter or the previous page.
 */
public interface ListenerSeekBtnClick {
    void onSeekBtnClick(int total, int progress, boolean isNextChapter, boolean isPrevPage);
}
