package app.callback;

import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * Reopens the reader's setting window once the setting detail window has closed.
 */
public class SettingOpenTask implements Runnable {
    public final Activity_BookBrowser_TXT activity;

    public SettingOpenTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showReadSettingWindow();
        }
    }
}
