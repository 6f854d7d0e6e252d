/*
 * Keeps a process-wide store of selected integer IDs under named keys such as CHAPTER_EDIT_KEY and
 * DOWNLOAD_EDIT_KEY, with each access locked on selectionMap. It also checks the network type and
 * a user setting to decide whether a download needs a mobile-data confirmation dialog, and reports
 * the outcome through ChapterActionCallback.
 */
package app.cartoon.download;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.DialogCallback;
import app.dialog2.GroupButtonDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CartoonSelection
{
	public static final String CHAPTER_EDIT_KEY = "Cartoon_Chapter_Edit";
	public static final String DOWNLOAD_EDIT_KEY = "Cartoon_Download_Edit";
	public static final LinkedHashMap<String, ArrayList<Integer>> selectionMap = new LinkedHashMap<>();
	public interface ChapterActionCallback {
		void onProceed();
		void onCancel();
		void onNoNetwork();
		void onDialogShown();
		void onContinueDownload();
	}
	public static boolean isSelected(String key, int index)
	{
		synchronized (selectionMap)
		{
			if (selectionMap.containsKey(key))
			{
				ArrayList<Integer> list = selectionMap.get(key);
				// A linear search of the list.
				return list.contains(index);
			}
			return false;
		}
	}

	public static void select(String key, int index)
	{
		synchronized (selectionMap)
		{
			ArrayList<Integer> list;
			if (selectionMap.containsKey(key))
			{
				list = selectionMap.get(key);
			}
			else
			{
				list = new ArrayList<>();
				selectionMap.put(key, list);
			}
			// No duplicate check, so an ID selected twice needs two deselect calls to clear.
			list.add(index);
		}
	}

	public static ArrayList<Integer> getSelectedIds(String key)
	{
		synchronized (selectionMap)
		{
			// Returns the stored list itself, or null when nothing was ever selected under key.
			return selectionMap.get(key);
		}
	}

	public static void setSelectedIds(String key, ArrayList<Integer> selected)
	{
		synchronized (selectionMap)
		{
			ArrayList<Integer> list;
			if (selectionMap.containsKey(key))
			{
				list = selectionMap.get(key);
			}
			else
			{
				list = new ArrayList<>();
			}
			// The existing list gets the new IDs copied in, yet the map then stores the caller's
			// list itself under key.
			if (list != selected)
			{
				list.clear();
				list.addAll(selected);
			}
			selectionMap.put(key, selected);
		}
	}

	public static void deselect(String key, Integer index)
	{
		synchronized (selectionMap)
		{
			if (selectionMap.containsKey(key))
			{
				ArrayList<Integer> list = selectionMap.get(key);
				// index is an Integer, so remove(Object) drops the first equal value instead of
				// removing by position.
				list.remove(index);
			}
		}
	}

	public static void clearSelection(String key)
	{
		synchronized (selectionMap)
		{
			selectionMap.remove(key);
		}
	}
	public static void showNetworkPrompt(Activity activity, int action, ChapterActionCallback callback, Boolean selectedOption[]) {
		int networkType = DeviceInfor.getNetType(APP.getAppContext());
		// -1 means no connection; the callback is told and no dialog is shown.
		if (networkType == -1) {
			callback.onNoNetwork();
			return;
		}

		// Network type 3 skips the mobile data prompt
		if (networkType != 3 && CartoonHelper.isCartoonNetAlertEnable()) {
			// Called before the dialog is built and shown.
			callback.onDialogShown();
			final GroupButtonDialog dialog = new GroupButtonDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setTitle(R.string.tanks_tip);
			dialog.setTipResource(R.string.chapter_net_prompt);
			int defaultCancel = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
			dialog.setButtonsFromResource(R.array.cartoon_net_alert, selectedOption,
					APP.getResources().getColor(R.color.color_font_default_title_dialog),
					APP.getResources().getColor(R.color.color_font_default_hint_dialog),
					defaultCancel);
			dialog.setCompoundChangeListener(new Listener_CompoundChange() {
				@Override
				public void onCompoundChangeListener(View v, CharSequence str, int position, Object obj) {
					// Position -1 turns the alert setting off without calling back, 0 continues
					// the download and 1 cancels; each choice then dismisses the dialog.
					if (position == -1) {
						CartoonHelper.setCartoonNetworkAlert(false);
					} else if (position == 0) {
						callback.onContinueDownload();
					} else if (position == 1) {
						callback.onCancel();
					}

					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
			dialog.setCancelListener(new DialogCallback() {
				@Override
				public void onResult(Object object) {
					// Cancelling the dialog counts as choosing to continue the download.
					callback.onContinueDownload();
				}
			});

			if (!dialog.isShowing()) {
				dialog.show();
			}

		} else {
			// No prompt is needed, either on network type 3 or with the alert setting off.
			callback.onProceed();
		}
	}
}
