/*
 * Adapts the zzbsj hooks to the public UpdateImpressionUrlsCallback. An error string from
 * transient__5 goes to onFailure, and the URL list from transient__4 goes to onSuccess. Both are
 * passed through unchanged.
 */
package app.ads;

import com.google.android.gms.ads.query.UpdateImpressionUrlsCallback;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbss;

import java.util.List;

public final class ImpressionUrlsCallbackAdapter extends zzbsj {
    public final UpdateImpressionUrlsCallback callback;

    public ImpressionUrlsCallbackAdapter(zzbss session, UpdateImpressionUrlsCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void transient__5(String error) {
        this.callback.onFailure(error);
    }

    /**
     * The raw List is passed as is, with no element type check.
     */
    @Override
    public final void transient__4(List urls) {
        this.callback.onSuccess(urls);
    }
}
