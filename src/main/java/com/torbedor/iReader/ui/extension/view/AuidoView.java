package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.read.databinding.BookViewAudioLayoutBinding;

/**
 * The small bar shown while a book's audio plays: a play/pause button and a close button.
 */
public class AuidoView extends FrameLayout {
    public BookViewAudioLayoutBinding binding;
    public TextView playButton;
    public TextView closeButton;

    public AuidoView(Context context) {
        super(context);
        binding = BookViewAudioLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        playButton = binding.playButton;
        closeButton = binding.stopButton;
    }
}
