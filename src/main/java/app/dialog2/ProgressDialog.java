/*
 * Shows a progress bar with a percentage label inside the base dialog's center area, with the
 * button row hidden. onInitContext inflates the progress layout and stores the bar and label.
 * Until it has run, setProgress and setProgressText do nothing.
 */
package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbedor.read.R;

public class ProgressDialog extends LoadingDialog {

	public ProgressBar progressBar;
	public TextView progressText;

	public ProgressDialog(Context context) {
		super(context, R.style.DialogYesDimEnabled);
	}

	
	public ProgressDialog(Context context, int theme, int windowAnimations) {
		super(context, theme, windowAnimations);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int NULL) {
		super(context, cancelable, cancelListener, NULL);
	}

	public ProgressDialog(Context context, int theme, int windowAnimations,int gravity) {
		super(context, theme, windowAnimations,gravity);
	}

	/**
	 * Example: 42 is shown as "42%".
	 */
	public void setProgressText(int progress) {
		if (progressText != null) {
			progressText.setText("" + String.valueOf(progress) + "%");
		}
	}
	
	public void setProgress(int progress) {
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}

    @Override
    public void show() {
        super.show();
    }

    @Override
	public void onInitContext(Context context) {
		// Inflated with no parent, so the root's own layout params are ignored. setCenterContent
		// then replaces the center's children with this view.
		ViewGroup vb = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.download_progress, null);
		setButtonVisibility(View.GONE);

        progressBar = (ProgressBar) vb.findViewById(R.id.pb_app_download);
        progressText = (TextView) vb.findViewById(R.id.progress_value_id);

        setCenterContent(vb);
	}

	/**
	 * Both arguments are ignored, and the dialog is shown as it is.
	 */
	public void showWithArgs(int messageId, Object[] strings) {
		super.show();
    }
}
