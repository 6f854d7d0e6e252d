/*
 * Click listener that ignores the clicked view and calls transient__8(true) on its held target on
 * every click.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.internal.ads.zzbqs;

public final class ClickForwarder implements View.OnClickListener {
    public final zzbqs target;

    public ClickForwarder(zzbqs target) {
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.target.transient__8(true);
    }

}
