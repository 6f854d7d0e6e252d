package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.VideoView;

/**
 * A VideoView that knows the size of the video it plays, can be laid out at a given size, and
 * tells a listener when it is attached to and detached from its window.
 */
public class MediaView extends VideoView {

    public interface VideoShowHideListener {
        void onWindowAttached();

        void onWindowDetached();
    }

    public VideoShowHideListener showHideListener;
    public int videoWidth;
    public int videoHeight;

    public MediaView(Context context) {
        super(context);
    }

    public void setVideoShowHideListener(VideoShowHideListener listener) {
        this.showHideListener = listener;
    }

    /** The video's size is taken from the player once it is prepared, then the listener runs. */
    @Override
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            }
        });
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (showHideListener != null) {
            showHideListener.onWindowAttached();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showHideListener != null) {
            showHideListener.onWindowDetached();
        }
    }
}
