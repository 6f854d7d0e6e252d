package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates threads with the JVM's default thread factory, then renames each one with a counter
 * suffix so billing threads can be told apart.
 */
public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Starts at 1, and getAndIncrement is atomic, so concurrent calls get distinct names:
     * PlayBillingLibrary-1, then PlayBillingLibrary-2, and so on.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public BillingThreadFactory(BillingClientCore billingClient) {}

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        newThread.setName("PlayBillingLibrary-" + this.threadNumber.getAndIncrement());
        return newThread;
    }
}
