/*
 * Base for settings screens that react to two handler messages: message 128 removes any pending
 * message 3, hides the progress dialog, refreshes the adapter and then calls the subclass hook
 * onDataLoaded, while message 131 hides the dialog and shows a network-error toast.
 */
package com.torbedor.iReader.setting.ui;

import app.account.callback.Callback2;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public abstract class AbsActivitySetting extends ActivityBase implements View.OnClickListener, Callback2 {

	public BaseAdapter adapter;

	@Override
	public void finish() {
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		switch (msg.what) {
			case 128:
				mHandler.removeMessages(3);
				hideProgressDialog();
				// The subclass must assign adapter before a 128 message arrives, since it is used
				// here without a null check.
				adapter.notifyDataSetChanged();
				onDataLoaded();
				break;
			case 131:
				hideProgressDialog();
				APP.showToast(R.string.tip_internet_error);
				break;
		}
	}

	public abstract void onDataLoaded();

	@Override
	public void onPause() {
		super.onPause();
		hideProgressDialog();
	}
}
