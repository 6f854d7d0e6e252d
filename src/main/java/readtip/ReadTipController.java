package readtip;

import android.view.View;

/** The tip shown over the reading page: shown, hidden and whether it is up. */
public class ReadTipController {
    private View tipView;

    public void show(View tipView) {
        this.tipView = tipView;
        if (tipView != null) {
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return tipView != null && tipView.getVisibility() == View.VISIBLE && tipView.isShown();
    }
}
