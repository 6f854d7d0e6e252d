/*
 * Resources subclass whose getString returns an empty string instead of throwing when a lookup
 * fails for any reason, including errors. The other overrides pass straight to Resources unchanged
 * and still throw NotFoundException.
 */
package app.drawable;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SafeResources extends Resources {
    public SafeResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

    @Override
    public String getString(int id) throws NotFoundException {
        // Catching Throwable also covers failures other than NotFoundException, so callers never
        // see an exception here.
        try {
            return super.getString(id);
        } catch (Throwable e) {
        }
        return "";
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return super.getText(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        super.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        super.getValue(name, outValue, resolveRefs);
    }

    @Override
    public String getResourceName(int resid) throws NotFoundException {
        return super.getResourceName(resid);
    }
}
