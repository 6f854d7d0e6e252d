/*
 * Installs a process-wide uncaught exception handler. It reports each crash through CrashReporter
 * and a "Crash" analytics event, then passes the crash on to the handler that was in place before
 * init ran, if one was kept. A single shared instance is used. init should run first so that the
 * context and log directory are set before reportCrash uses them. throwNativeCrash reports through
 * the same instance but does not chain to another handler.
 */
package com.torbedor.iReader.crashcollect;

import android.content.Context;

import app.crashreport.CrashReporter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String EVENT_CATEGORY = "CrashHandler";
    /**
     * Set only by init when isCrashSdkInited is false. Otherwise it stays null and
     * uncaughtException stops after reporting.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;
    public Context context;

    /**
     * Creates the instance lazily on first call, checking for null again under the class lock
     * before constructing it.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) instance = new CrashHandler();
            }
        }
        return instance;
    }

    public static void throwNativeCrash(Throwable throwable) {
        CrashHandler.getInstance().reportCrash(throwable);
    }

    public CrashHandler() {
    }

    /**
     * True only for a thread whose id is not 1, a top stack frame containing
     * com.google.android.gms, and a message containing "Results have already been set". A null
     * exception, stack trace or message makes it false.
     */
    private boolean isGmsResultsError(Thread t, Throwable e) {
        return e != null
                && t.getId() != 1L
                && e.getStackTrace() != null
                && e.getStackTrace().length > 0
                // for play service core
                && e.getStackTrace()[0].toString().contains("com.google.android.gms")

                && e.getMessage() != null
                && e.getMessage().contains("Results have already been set");
    }

    public void init(Context context, boolean isCrashSdkInited) {
        this.context = context;
        if (!isCrashSdkInited) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);

        CrashReporter.logDir = PATH.logsDir();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Matching crashes are neither reported nor handed to the previous handler.
        if (isGmsResultsError(t, e)) {
            // for Play Service Lib crash
            // "Results have already been set"
            return;
        }
        reportCrash(e);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void reportCrash(Throwable e) {
        if (e == null) return;
        // Exceptions thrown while reporting are caught and printed, so uncaughtException still
        // goes on to the previous handler.
        try {
            CrashReporter.report(context, e);
            BEvent.gaEvent(EVENT_CATEGORY, "button_press", "Crash", null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
