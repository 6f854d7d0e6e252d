/*
 * Asks the user to confirm an account switch and blocks the calling thread until they answer. When
 * there was no previous id, or the new id equals the old one, onBeforeAccountChange allows the
 * change at once. Otherwise it installs a dialog listener on the fragment's activity, sends the
 * dialog request to that activity's handler, and waits on lock. The listener stores the answer in
 * accountConfirmed and calls notifyAll, which ends the wait. If the fragment has no mailActivity,
 * the switch is refused without asking.
 */
package com.torbedor.iReader.account.Login.ui;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;

/**
 * 账户切换回调
 */
public class AccountSwitchConfirmListener implements AccountChangeListener {
	private final LoginMailRegCodeFragment fragment;
	private final Object lock;
	
	private boolean accountConfirmed;
	
	public AccountSwitchConfirmListener(LoginMailRegCodeFragment fragment) {
		this.fragment = fragment;
		lock = new Object();
	}

	@Override
	public boolean onBeforeAccountChange(String oldId, final String newId, final int newLoginType) {
		if (TextUtils.isEmpty(oldId)) {
			//之前尚未登录
			return true;
		}
		if (oldId.equals(newId)) {
			return true;
		}
		String content = String.format(fragment.getString(R.string.login_msg_switch_account), newId);
		FragmentActivityBase activity = fragment.mailActivity;
		if (activity == null) {
			return false;
		}
		activity.setDialogEventListener(new ListenerDialogEvent() {
			
			@Override
			public void onEvent(int index, Object args1, Object args2, int id) {
				// A null first argument counts as a refusal; any other value is cast to Boolean.
				setConfirmResult((args1 == null ? false : (Boolean) args1));
				synchronized (getLock()) {
					getLock().notifyAll();
				}
			}
		}, null);
		
	    Message msg = new Message();
	    String[] strs = new String[2];
	    strs[0] = fragment.getString(R.string.login_switch_account);
	    strs[1] = content;
	    msg.what = 3103;
	    msg.arg1 = R.array.alert_btn_d;
	    msg.arg2 = 0;
	    msg.obj = strs;
        fragment.mailActivity.mHandler.sendMessage(msg);
        
        //等待对话框结果
        synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
        
		return accountConfirmed;
	}

	@Override
	public boolean onAfterAccountChange(String oldId, String newId) {
		// Always returns false after a change; nothing else is done here.
		return false;
	}
	
	private Object getLock() {
		return lock;
	}
	
	private boolean setConfirmResult(boolean b) {
		return accountConfirmed = b;
	}

}
