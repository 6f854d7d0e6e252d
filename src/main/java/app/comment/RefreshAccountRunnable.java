/*
 * When run, hands a new EventRefreshAccountInfo to ReportHelper.logEventSafe, so every run sends a
 * fresh event instance.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import app.bus.ReportHelper;

public class RefreshAccountRunnable implements Runnable {
    public final WelfareTaskAdapter adapter;

    public RefreshAccountRunnable(WelfareTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ReportHelper.logEventSafe(new EventRefreshAccountInfo());
    }
}
