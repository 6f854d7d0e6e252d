/*
 * Makes read panels call refresh() when a local broadcast with action "msg_read_theme_change"
 * arrives. The receiver is registered on the app context's LocalBroadcastManager during
 * construction and unregistered in release(). A subclass that overrides release() without calling
 * super leaves the receiver registered, and it keeps a reference to this instance.
 */
package com.torbedor.read.kt.ad.view.placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import ad.ReadPanel

import com.torbedor.iReader.app.APP

abstract class AbsThemeAdView : ReadPanel {
    private var themeReceiver: BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "msg_read_theme_change" -> refresh()
            }
        }
    }

    init {
        registerThemeReceiver()
    }

    private fun registerThemeReceiver() {
        val filter = IntentFilter()
        filter.addAction("msg_read_theme_change")
        LocalBroadcastManager.getInstance(APP.getAppContext()).registerReceiver(themeReceiver, filter)
    }

    private fun unregisterThemeReceiver() {
        LocalBroadcastManager.getInstance(APP.getAppContext()).unregisterReceiver(themeReceiver)
    }

    override fun release() {
        unregisterThemeReceiver()
    }
}
