/*
 * Lets a caller report a show or hide action on a view at a page index.
 */
package app.bookshelf;

import android.view.View;

public interface ViewActionCallback {
	public final static int ACTION_SHOW = 1;

	public final static int ACTION_HIDE = 0;

	public void onItemAction(final View target, final int pageIndex,
			final int actionType);
}
