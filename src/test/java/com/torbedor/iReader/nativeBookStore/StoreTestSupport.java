package com.torbedor.iReader.nativeBookStore;

import android.content.res.Resources;
import android.os.Looper;

import com.torbedor.iReader.plugin.PluginManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the store tests (J28-J37): the replacement server, and waiting for its answers on the main looper. */
public final class StoreTestSupport {
    private StoreTestSupport() {
    }

    /**
     * Starts the server. The activities read PluginManager's resources, built with a null class loader, which on a
     * device is the one holding the framework; under Robolectric it is the JVM's, outside the sandbox, so framework
     * drawables named by class (ProgressBar's) would not inflate: they get the sandbox's loader.
     */
    public static void start() throws Exception {
        BackendServer.start(18080);
        Field loader = Resources.class.getDeclaredField("mClassLoader");
        loader.setAccessible(true);
        loader.set(PluginManager.getResources(), Resources.class.getClassLoader());
    }

    /** Runs the main looper until done holds (at most about 10 s of looper time). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
