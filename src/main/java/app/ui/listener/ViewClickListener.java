/*
 * Click callback taking a View, plus five int mode constants numbered 1 through 5.
 */
package app.ui.listener;

import android.view.View;

public interface ViewClickListener {
    int MODE_NONE = 1;
    int MODE_OPEN = 2;
    int MODE_CLOSE = 3;
    int MODE_SAVE = 4;
    int MODE_EDIT = 5;

    void onClick(View v);
}
