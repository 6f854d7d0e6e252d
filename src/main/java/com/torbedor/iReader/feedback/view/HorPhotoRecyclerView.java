package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The horizontal list of the pictures added to a feedback. */
public class HorPhotoRecyclerView extends RecyclerView {

    public HorPhotoRecyclerView(Context context) {
        super(context);
    }

    public HorPhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorPhotoRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
