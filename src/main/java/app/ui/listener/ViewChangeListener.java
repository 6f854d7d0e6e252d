package app.ui.listener;

import android.view.View;

/** Page changes of a horizontal pager: a new page shown, or the current page chosen again. */
public interface ViewChangeListener {
    void onViewChanged(int position, View view);

    void onViewReselected(View view);
}
