/*
 * Any broadcast delivered to this receiver logs a marker line and then asks the shared
 * TaskScheduler instance to refresh, without reading the intent.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.filecache.TaskScheduler;

import com.torbedor.iReader.tools.LOG;

public class BroadcastReceiverRate extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LOG.I("LOG", "----onReceive-----");
        TaskScheduler.getInstance().refresh();
    }
}
