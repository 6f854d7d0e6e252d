/*
 * Callback interface that hands one Android View to onViewBound.
 */
package app.ui.listener;

import android.view.View;

public interface ViewCallback {
    void onViewBound(View view);
}
