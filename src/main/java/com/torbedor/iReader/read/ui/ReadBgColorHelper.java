package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.palette.graphics.Palette;

/**
 * The colour of the reader's background picture: the dominant palette colour of the page
 * background, worked out off the main thread. It is 0 until it is known for the picture the
 * render config names now.
 */
public class ReadBgColorHelper {
    public final Activity_BookBrowser_TXT activity;
    private volatile int color;
    private volatile String colorFile;
    private boolean loading;

    public ReadBgColorHelper(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    private String currentFile() {
        return activity.configChanger == null ? null : activity.configChanger.renderConfig.getFileName();
    }

    public int getBackgroundColor() {
        return TextUtils.equals(colorFile, currentFile()) ? color : 0;
    }

    /** Starts working out the colour of the current background unless it is known or under way. */
    public synchronized void loadPaletteIfNeeded() {
        final String file = currentFile();
        if (loading || activity.layoutCore == null || (color != 0 && TextUtils.equals(colorFile, file))) {
            return;
        }
        final Bitmap background = activity.layoutCore.getBgBitmap();
        if (background == null) {
            return;
        }
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Palette.Swatch swatch = Palette.from(background).generate().getDominantSwatch();
                synchronized (ReadBgColorHelper.this) {
                    color = swatch == null ? 0 : swatch.getRgb();
                    colorFile = file;
                    loading = false;
                }
            }
        }, "ReadBgColor").start();
    }

    public void updateBackgroundColor() {
        loadPaletteIfNeeded();
    }

    public void initDefaults() {
        loadPaletteIfNeeded();
    }
}
