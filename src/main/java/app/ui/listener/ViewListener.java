/*
 * Callback interface that hands one Android View to onViewEvent.
 */
package app.ui.listener;

import android.view.View;

public interface ViewListener {
    void onViewEvent(View view);
}
