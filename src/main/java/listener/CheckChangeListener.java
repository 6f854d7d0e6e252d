package listener;

import android.view.View;

/** Told when a switch or check box of a settings row changes. */
public interface CheckChangeListener {
    void onCheckChanged(View v, boolean isCheck);
}
