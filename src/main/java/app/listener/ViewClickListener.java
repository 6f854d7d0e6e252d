/*
 * Callback with a single method that receives the view that was clicked.
 */
package app.listener;

import android.view.View;

public interface ViewClickListener {
    void onClick(View func);
}
