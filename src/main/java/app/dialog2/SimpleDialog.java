/*
 * A base dialog that always opens full screen. show delegates to showFullScreen, so the width,
 * height and gravity fields are ignored, and the base show's finishing-Activity check and
 * DismissCancelListener are skipped.
 */
package app.dialog2;

import android.content.Context;

public class SimpleDialog extends AlertDialogBase {

	public SimpleDialog(Context context, int theme, int windowAnimations) {
		super(context, theme, windowAnimations);
	}

	public SimpleDialog(Context context, int theme) {
		super(context, theme);
	}

	public SimpleDialog(Context context, boolean cancelable, OnCancelListener cancelListener, int NULL) {
		super(context, cancelable, cancelListener, NULL);
	}

	public SimpleDialog(Context context, int theme, int windowAnimations,int gravity) {
		super(context, theme, windowAnimations,gravity);
	}

	@Override
	public void show() {
		super.showFullScreen();
	}
}
