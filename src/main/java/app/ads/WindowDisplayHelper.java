/*
 * Each time updateDisplay runs, passes the default display of the system window service to
 * zzyx.transient__5, together with the target's transient__4 field. release has nothing to free.
 */
package app.ads;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

public final class WindowDisplayHelper implements DisplayProvider {
    public final WindowManager windowManager;

    @Nullable
    public static DisplayProvider create(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        // Returns null instead of a helper when the context has no window service, so callers must
        // handle a missing provider.
        return windowManager != null ? new WindowDisplayHelper(windowManager) : null;
    }

    public WindowDisplayHelper(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void updateDisplay(zzyr target) {
        Display defaultDisplay = this.windowManager.getDefaultDisplay();
        zzyx.transient__5(target.transient__4, defaultDisplay);
    }
}
