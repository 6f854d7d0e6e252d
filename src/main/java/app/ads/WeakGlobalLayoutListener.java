/*
 * Global-layout listener registered on a ViewTreeObserver that forwards each callback to a
 * listener held only weakly. This way the observer never keeps that listener alive. The
 * ViewAttachmentBase base class is built with the view, while attachTo and detachFrom add and
 * remove this wrapper.
 */
package app.ads;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends ViewAttachmentBase
        implements ViewTreeObserver.OnGlobalLayoutListener {

	public final WeakReference listenerRef;

	public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
		super(view);
		// Only this wrapper is registered with the observer, so the weak reference is the sole
		// link to the real listener.
		this.listenerRef = new WeakReference(listener);
	}

	@Override
	public final void detachFrom(ViewTreeObserver treeObserver) {
		treeObserver.removeOnGlobalLayoutListener(this);
	}

	@Override
	public final void onGlobalLayout() {
		ViewTreeObserver.OnGlobalLayoutListener listener =
				(ViewTreeObserver.OnGlobalLayoutListener) listenerRef.get();
		if (listener != null) {
			listener.onGlobalLayout();
		} else {
			// The wrapped listener has been garbage-collected.
			onReferenceLost();
		}
	}

	@Override
	public final void attachTo(ViewTreeObserver treeObserver) {
		treeObserver.addOnGlobalLayoutListener(this);
	}
}
