package app.events;

import com.google.android.gms.internal.measurement.zzee;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * ScionFrontendApi thread factory. It ensures that the service thread created has
 * the name 'ScionFrontendApi'.
 */
public final class ScionThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;

    public ScionThreadFactory(zzee service) {
        defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // Every thread gets the same name, so threads from this factory cannot be told apart by
        // name.
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
