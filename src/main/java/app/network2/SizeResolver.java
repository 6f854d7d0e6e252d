package app.network2;

import android.view.View;

/**
 * One dimension of a view's measured size: its preferred size within what the parent allows.
 */
public final class SizeResolver {
    private SizeResolver() {
    }

    public static int resolveSize(int measureSpec, int preferred) {
        return View.resolveSize(preferred, measureSpec);
    }
}
