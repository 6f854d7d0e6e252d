/*
 * Thread named "ThreadUpdate". When run, it clears BookShelfManager's updating flag, stores the
 * "QuanPinUpdate" preference as true, then calls the listener and drops it. startIfNeeded starts
 * it only while that preference is false.
 */
package app.bookshelf.search;

import com.torbedor.iReader.DB.SPHelperTemp;

public class QuanPinUpdateThread extends Thread {
    public CompleteListener listener;
    public QuanPinUpdateThread() {
        super("ThreadUpdate");
    }

    public void run() {
        BookShelfManager.getInstance().setUpdating(false);
        SPHelperTemp.getInstance().setBoolean("QuanPinUpdate", true);
        if (listener != null) {
            listener.onComplete();
            this.setListener(null);
        }
    }

    /**
     * A Thread starts once, so a second call before run stores the preference throws
     * IllegalThreadStateException.
     */
    public void startIfNeeded() {
        boolean updated = SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false);
        if (!updated) {
            this.start();
        }
    }

    public void setListener(CompleteListener listener) {
        this.listener = listener;
    }

}
