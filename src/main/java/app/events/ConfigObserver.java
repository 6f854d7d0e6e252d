/*
 * Calls zzia.continue__3 on every content change, whatever selfChange is. It is built without a
 * Handler, because super receives null.
 */
package app.events;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzia;

public final class ConfigObserver extends ContentObserver {
	
	public ConfigObserver(ObserverOwner owner, Handler handler) {
        super(null);
    }

	@Override
    public final void onChange(boolean selfChange) {
        zzia.continue__3();
    }
}
