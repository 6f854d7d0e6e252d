package com.torbedor.iReader.View.box.listener;

import android.view.View;

/** Told when a settings row or a menu row is clicked; a menu row carries its Aliquot as tag. */
public interface ListenerSlideText {
    void onSlideClick(View view);
}
