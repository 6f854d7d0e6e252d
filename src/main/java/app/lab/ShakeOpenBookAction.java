/*
 * Opens a book from the shelf when a shake is reported and shake-to-open-book is on. A
 * fragment-proxy activity instead starts ActivityShakeCompatProxy, which handles the shake there.
 * Otherwise the shelf items are queried: an empty shelf leads to a store prompt or notice, while a
 * non-empty one builds a ShakeBookOpener over the cursor. The book is then either opened after a
 * confirmation dialog or, once "no tip" is set, opened at once.
 */
package app.lab;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.lab.ActivityShakeCompatProxy;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivityBaseSetting;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.dialog.ShakeDialog;
import app.plugin.api.BookshelfToggle;
import app.ui.ShakeBookOpener;
import listener.CheckChangeListener;

public class ShakeOpenBookAction extends ShakeActionBase {
	public ShakeBookOpener shelfHelper;

	/**
	 * The dialog is built once and reused on later shakes. The switch writes the shake-open-book
	 * setting directly, and performShakeAction re-reads that setting afterwards.
	 */
	private void setupDialog() {
		if (dialog != null)
			return;
		dialog = new ShakeDialog(activity, R.array.lab_shake_open_btn);
		dialog.setTitle(R.string.settings_shake_open_book);
		dialog.setMessage(activity.getResources().getString(
				R.string.settings_shake_open_book_tip));
		dialog.setSwitchLabel(activity.getResources().getString(
				R.string.settings_shake_open_book_switch_tip), true);
		dialog.setSwitchListener(new CheckChangeListener() {
			@Override
			public void onCheckChanged(View v, boolean isChecked) {
				ConfigMgr.getInstance().getGeneralConfig()
						.setShakeOpenBook(isChecked);
			}

		});
		dialog.setButtonsListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Every click dismisses the dialog. A click on neither side button only logs a
				// close event. Either side button runs the action, and the left one also sets
				// no-tip, so later shakes skip the dialog.
				if (v != dialog.getRightButton() && v != dialog.getLeftButton())
					BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype",
							"openbook_dialog_close", null);
				else {
					confirmShake(ShakeOpenBookAction.this);
					if (v == dialog.getLeftButton())
						ConfigMgr.getInstance().getGeneralConfig()
								.setShakeOpenNoTip(true);
				}
			}

		});
	}

	public ShakeOpenBookAction(Activity act, ShakeDetector s) {
		super(act, s);
	}

	/**
	 * shelfHelper must already be set by onShake. If the switch turned the feature off, the
	 * detector is unregistered instead of opening a book. A settings activity is simply finished.
	 */
	private void performShakeAction() {
		BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype",
				"openbook_dialog_click", null);
		if (ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook) {
			if (activity instanceof ActivityBaseSetting)
				activity.finish();
			else
				shelfHelper.openShakeBook(activity);
		} else
			detector.unregister();
	}

	public static void confirmShake(ShakeOpenBookAction action) {
		action.performShakeAction();
	}

	public Dialog getDialog() {
		return dialog;
	}

	@Override
	public void onShake() {
		if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenBook)
			return;
		if (activity instanceof ProxyFragmentActivity) {
			Intent i = new Intent(activity, ActivityShakeCompatProxy.class);
			startActivityChecked(activity, i);
			Util.overridePendingTransition(activity, 0, 0);
		}
		else {
			Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
			Cursor c = DBAdapter.getInstance().execRawQuery(
					"select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");
			// With no shelf items, a locked bookshelf shows the already-in-store notice; otherwise
			// the user is asked whether to open the store. Either way the stored recent-book key
			// is cleared and the phone vibrates for 300 ms.
			if (c.getCount() == 0) {
				if (activity instanceof BookshelfToggle
						&& ((BookshelfToggle) activity).isLocked())
					ShakeBookOpener.showAlreadyInBookstore(activity);
				else
					APP.showConfirmDialog(APP.getString(R.string.settings_shake_sort_book), APP.getString(R.string.dialog_shake_open_store_tip), new ListenerDialogEvent() {
						@Override
						public void onEvent(int eventType, Object msg, Object tag, int flag) {
							if (msg == null) {
								return;
							}
							Boolean isSubmit = (Boolean) msg;
							if (isSubmit) {
								ShakeBookOpener.openBookStore(activity);
							}
						}
					}, null);
				SPHelperTemp.getInstance().setString("shake_sort_rencent_book", "");
				vib.vibrate(300);
				return;
			}
			// The cursor is handed to ShakeBookOpener, which picks the book from it.
			shelfHelper = new ShakeBookOpener(c);
			if (!ConfigMgr.getInstance().getGeneralConfig().shakeOpenNoTip) {
				setupDialog();
				// Repeated shakes while the dialog is open do not show it again.
				if (dialog.isShowing())
					return;
				dialog.show();
			} else {
				vib.vibrate(100);
				performShakeAction();
				// When running inside the proxy activity, it is closed once the book action has
				// run.
				if (activity instanceof ActivityShakeCompatProxy)
					activity.finish();
			}
		}
	}

	/**
	 * Logs the call, then starts the activity unless the intent is null.
	 */
	public static void startActivityChecked(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
