/*
 * Lazily resolves a "volley" folder under the app's cache directory. The first zza call builds the
 * File and later calls return that same object. Only the path object is built here; no directory
 * is created on disk.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzamd;

import java.io.File;

public final class CacheDirProvider implements zzamd {

    public final Context context;
    public File cacheDir;

    public CacheDirProvider(Context context) {
        this.context = context;
        this.cacheDir = null;
    }

    @Override
    public final File zza() {
        if (this.cacheDir == null) {
            this.cacheDir = new File(this.context.getCacheDir(), "volley");
        }
        return this.cacheDir;
    }
}
