/*
 * Base for components that run a one-time initialization against a zzge host and record it in the
 * initialized flag. The constructor calls host.interface__4. Each initialize path calls
 * host.volatile__4 before setting the flag, and throws if the flag is already set.
 */
package app.analytics.work;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzge;

public abstract class InitializableComponent extends MeasurementServiceBase {
    public boolean initialized;

    public abstract boolean isDisabled();

    public InitializableComponent(zzge host) {
        super(host);
        this.host.interface__4();
    }

    public final void initializeIfNeeded() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!isDisabled()) {
            this.host.volatile__4();
            this.initialized = true;
        }
    }

    public final void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize2() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // onInitialize runs before the host call and before the flag is set. If it throws, the
        // component stays uninitialized and may be initialized again.
        onInitialize();
        this.host.volatile__4();
        this.initialized = true;
    }

    @WorkerThread
    public void onInitialize() {
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
