package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.read.R;

/**
 * The state button of a row in the download, font, skin and plugin lists: "download" before, the
 * percent while downloading, "waiting", "pause" when paused, and when done "apply" (or "in use" for
 * the skin or font applied now); 6 = the installed app or plugin, "open".
 */
public class UIDownloadStatuTextView extends AppCompatTextView {
    public int status;
    public double ratio;
    public boolean inUse;

    public UIDownloadStatuTextView(Context context) {
        this(context, null);
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER);
        status = 0;
        ratio = 0;
        inUse = false;
        setText(R.string.plugin_down);
    }

    /** @param ratio 0..1 */
    public void setStatus(int status, double ratio, boolean inUse) {
        this.status = status;
        this.ratio = ratio;
        this.inUse = inUse;
        switch (status) {
            case 1:
                setText((int) (ratio * 100) + "%");
                break;
            case 2:
                setText(R.string.book_detail_download_pause);
                break;
            case 3:
                setText(R.string.download_status_waiting);
                break;
            case 4:
                setText(inUse ? R.string.download_status_in_use : R.string.btn_apply);
                break;
            case 6:
                setText(R.string.plugin_open);
                break;
            default:
                setText(R.string.plugin_down);
                break;
        }
        setEnabled(!(status == 4 && inUse));
    }

    public void setDownloadStatus(int status, double ratio, boolean inUse) {
        setStatus(status, ratio, inUse);
    }
}
