/*
 * Each run builds a new EventRefreshAccountInfo and passes it to ReportHelper.logEventSafe; the
 * run method never reads the adapter.
 */
package app.comment;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;

import app.bus.ReportHelper;

public class RefreshAccountTask implements Runnable {
    public final WelfareTaskAdapter adapter;

    public RefreshAccountTask(WelfareTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        ReportHelper.logEventSafe(new EventRefreshAccountInfo());
    }
}
