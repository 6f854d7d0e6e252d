/*
 * Wraps a Context but answers getResources with the application context's resources and
 * getClassLoader with the base context's loader. Both are captured once in the constructor, so
 * later changes to the base are not reflected.
 */
package app.account.command;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ResourceContextWrapper extends ContextWrapper {
    public Resources resources = null;
    public ClassLoader classLoader = null;

    public ResourceContextWrapper(Context base) {
        super(base);
        Context appCtx = base.getApplicationContext();
        resources = appCtx.getResources();
        classLoader = base.getClassLoader();
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public Resources getResources() {
        return resources;
    }
}
