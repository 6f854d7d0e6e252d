package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.torbedor.read.databinding.BookVideoControlerLayoutBinding;

/**
 * The bar under a book's video: play button, full-screen button, seek bar, and the played and
 * total times. isFull says whether the video is shown full screen.
 */
public class IreaderVideoControler extends LinearLayout {
    public BookVideoControlerLayoutBinding binding;
    public SeekBar seekBar;
    public ImageView playButton;
    public ImageView fullScreenButton;
    public boolean isFull;

    public IreaderVideoControler(Context context) {
        super(context);
        binding = BookVideoControlerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        seekBar = binding.seekBar;
        playButton = binding.playButton;
        fullScreenButton = binding.fullButton;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setPlayedTime(String time) {
        binding.playedTime.setText(time);
    }

    public void setDurationTime(String time) {
        binding.durationTime.setText(time);
    }

    public boolean getIsFull() {
        return isFull;
    }

    public void setIsFull(boolean full) {
        isFull = full;
    }
}
