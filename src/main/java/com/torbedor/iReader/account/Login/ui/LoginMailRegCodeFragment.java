/*
 * Drives the email verification-code step for either a new-mailbox login (loginType 1) or a
 * mailbox binding (loginType 3). onCreate reads the account, password and type from the arguments.
 * initViews wires the clicks and the input watcher, then initListeners sends the first code
 * request. Confirm, resend and already-active clicks go through the mail login helper or an
 * AccountLogin. Their results come back through three static listener classes that hold the
 * fragment by WeakReference and reach its private handlers through static forwarders. onDetach
 * clears those references and the login requester, so late callbacks find no fragment.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.read.R;

import app.account.auth.AccountChangeListener;
import app.account.auth.AccountLogin;
import app.account.auth.LoginCallback;
import app.account.auth.LoginType;
import app.account.auth.TaskCallback;
import app.platform.ShareManager;
import app.stats.EventLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**loginType: 1--- 新邮箱登录  的验证码验证
 *            3 --- 邮箱绑定  的验证码验证
 * */
public class LoginMailRegCodeFragment extends LoginMailBaseFragment implements View.OnClickListener {
	
	public static final String TAG = "LoginMailRegCodeFragment";
	
	public EditText codeInput;
	public Button confirmButton;
	public Button alreadyActiveButton;
	public ImageView clearButton;
	public TextView resendView;
	public TextView restartView;
	public TextView exitView;
	public LinearLayout contentLayout;
	
	public AccountLogin emailRequester;
	
	/**
	 * Incremented by recordFailedAttempt after each failed code check and reset to zero in
	 * initListeners.
	 */
	public int activeAttempts; //尝试失败次数
	
	public String mailAccount;
	public String mailPassword;
	
	public ActiveCodeListener activeListener;
	public SendCodeListener sendListener;
	public AccountListener accountListener;
	
	/**
	 * Result callback for the already-active login through AccountLogin. The result work is posted
	 * to the application handler. On success it reports the login; on reason 30001 it shows the
	 * not-active tip; on any other failure it pops the whole back stack.
	 */
	public LoginCallback loginListener = new LoginCallback() {
		
		@Override
		public void onLoginStart() {
			APP.showProgressDialog(getString(R.string.progressing));
		}
		
		@Override
		public void onLoginResult(final boolean b, final int reason, String userName, boolean isSwmMergeStart, boolean isSwitchAccount) {
			APP.hideProgressDialog();
			IreaderApplication.getInstance().getHandler().post(new Runnable() {
				
				@Override
				public void run() {
					if (b) {
						notifyLoginSuccess();
						BEvent.gaEvent("LoginMailRegCodeFragment", "button_press",
								"click_maildone", null);
					} else {
						if (reason == 30001) {
							showErrorTip(R.string.login_not_active);
						} else {
							popAllBackStack();
						}
					}
				}
			});
		}
	};
	
	/**
	 * Passed to the AccountLogin in requestEmailCode so an account switch asks for confirmation;
	 * nulled in onDetach.
	 */
	public AccountChangeListener accountChangeHandler = new AccountSwitchConfirmListener(this);
	
	public LoginMailRegCodeFragment() {
	}
	
	public static LoginMailRegCodeFragment newInstance() {
		return new LoginMailRegCodeFragment();
	}
	
	/**
	 * Must run after the views are bound, because sendListener's onStart touches the tip text and
	 * resendView, and sendRegCode fires straight away. It is called from initViews, so each view
	 * creation resets the attempt count and requests a new code.
	 */
	private void initListeners() {
		activeAttempts = 0;
		activeListener = new ActiveCodeListener(this);
		sendListener = new SendCodeListener(this);
		accountListener = new AccountListener(this);
		
		sendRegCode();
	}

	/**
	 * 重新发送验证码回调
	 */
	public static class ActiveCodeListener implements TaskCallback {
		
		/**
		 * Held weakly so a pending request does not keep a detached fragment alive; each callback
		 * checks get() for null first.
		 */
		public WeakReference<LoginMailRegCodeFragment> fragmentRef;
		
		public ActiveCodeListener(LoginMailRegCodeFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		public void releaseFragment() {
			fragmentRef.clear();
		}

		@Override
		public void onStart() {
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				APP.showProgressDialog(APP.getString(R.string.progressing));
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			// The progress dialog is hidden before the null check, so it closes even when the
			// fragment is already gone.
			APP.hideProgressDialog();
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				notifyLoginResult(fragment, errorCode);
			}
		}

		@Override
		public void onFinish() {
			// Sends the finish event through showRequestError, which re-enables resend and shows
			// the request-error tip.
			APP.hideProgressDialog();
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				notifyRequestError(fragment);
			}
		}
		
	}
	/**
	 * 验证码发送
	 */
	public static class SendCodeListener implements TaskCallback {
		
		public WeakReference<LoginMailRegCodeFragment> fragmentRef;
		
		public SendCodeListener(LoginMailRegCodeFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		public void releaseFragment() {
			fragmentRef.clear();
		}

		@Override
		public void onStart() {
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				fragment.showTipText(APP.getString(R.string.login_mail_active_sending));
				// Resend stays disabled until showSendResult or showRequestError enables it again.
				setResendEnabledFor(fragment, false);
			}
		}

		@Override
		public void onFailure(int errorCode, String errorMsg) {
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				showSendResultFor(fragment, errorCode);
			}
		}

		@Override
		public void onFinish() {
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				notifyRequestError(fragment);
			}
		}
		
	}
	/**
	 * 验证码校验回调
	 */
	public static class AccountListener implements LoginCallback {

		public WeakReference<LoginMailRegCodeFragment> fragmentRef;
		
		public AccountListener(LoginMailRegCodeFragment fragment) {
			fragmentRef = new WeakReference<>(fragment);
		}
		
		public void releaseFragment() {
			fragmentRef.clear();
		}
		
		@Override
		public void onLoginStart() {
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				APP.showProgressDialog(APP.getString(R.string.progressing));
			}
		}

		@Override
		public void onLoginResult(boolean b, int errorCode, String context, boolean isSwmMergeStart, boolean isSwitchAccount) {
			APP.hideProgressDialog();
			LoginMailRegCodeFragment fragment = fragmentRef.get();
			if (fragment != null) {
				handleActiveResultFor(fragment, b, errorCode);
			}
		}
		
	}
	
	/**
	 * Same request as resendCode but reported through sendListener instead of activeListener. So
	 * the first send shows the sending tip and toggles resend, while a resend shows the progress
	 * dialog. A loginType of 1 sends "login"; any other type sends "bind".
	 */
	private void sendRegCode() {
		getMailLoginHelper().requestRegCode(mailAccount, mailPassword, 
				(loginType == 1) ? "login" : "bind", 
				sendListener);
	}
	
	/**
	 * Binding path: checks the credentials and the network, clears the old tip, then asks for a
	 * bind-code check whose result goes to accountListener.
	 */
	private void sendActiveCode(String code) {
		if (!checkAccountPresent()) {
			return;
		}
		// A network type of -1 is treated as no connection, so no request is sent and a tip is
		// shown instead.
		if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
			showTipText(APP.getString(R.string.cartoon_download_network_prompt));
			return;
		}
		clearTip();
		getMailLoginHelper().requestBindCodeCheck(mailAccount, code, accountListener);
	}
	
	/**
	 * Login path with the same guards as sendActiveCode, but it asks for a login-code check.
	 */
	private void verifyMailCode(String code) {
		if (!checkAccountPresent()) {
			return;
		}
		if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
			showTipText(APP.getString(R.string.cartoon_download_network_prompt));
			return;
		}
		clearTip();
		getMailLoginHelper().requestLoginCodeCheck(mailAccount, code, accountListener);
	}
	
	private void resendCode() {
		if (!checkAccountPresent()) {
			return;
		}
		if (DeviceInfor.getNetType(APP.getAppContext()) == -1) {
			showTipText(APP.getString(R.string.login_network_invalid));
			return;
		}
		clearTip();
		getMailLoginHelper().requestRegCode(mailAccount, mailPassword, 
				(loginType == 1) ? "login" : "bind",
				activeListener);
	}

	/**
	 * The requester is created once and reused by later clicks. It gets loginListener for results
	 * and accountChangeHandler for switch confirmation, then logs in with the given email
	 * credentials.
	 */
	private void requestEmailCode(final String account, final String password) {
		if (emailRequester == null) {
			emailRequester = new AccountLogin();
			emailRequester.setCallback(loginListener);
			emailRequester.setAccountChangeListener(accountChangeHandler);
		}
		emailRequester.safeLogin(LoginType.Email, account, password);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		releaseListeners();
		if (emailRequester != null) {
			emailRequester.setCallback(null);
			emailRequester.setAccountChangeListener(null);
			emailRequester = null;
		}
		loginListener = null;
		accountChangeHandler = null;
	}

	private void releaseListeners() {
		if (sendListener != null) {
			sendListener.releaseFragment();
			sendListener = null;
		}
		if (activeListener != null) {
			activeListener.releaseFragment();
			activeListener = null;
		}
		if (accountListener != null) {
			accountListener.releaseFragment();
			accountListener = null;
		}
	}
	
	/**
	 * These static forwarders let the static listener classes reach the private methods and fields
	 * of a fragment they hold only weakly.
	 */
	public static void notifyLoginResult(LoginMailRegCodeFragment fragment, int errorCode)  {
		fragment.showLoginResult(errorCode);
	}
	
	public static TextView getResendView(LoginMailRegCodeFragment fragment) {
		return fragment.resendView;
	}
	
	public static String getMailAccount(LoginMailRegCodeFragment fragment) {
		return fragment.mailAccount;
	}
	
	public static void notifyRequestError(LoginMailRegCodeFragment fragment) {
		fragment.showRequestError();
	}
	
	public static void showSendResultFor(LoginMailRegCodeFragment fragment, int errorCode) {
		fragment.showSendResult(errorCode);
	}

	public static EditText getCodeInput(LoginMailRegCodeFragment fragment) {
		return fragment.codeInput;
	}
	
	public static Button getConfirmButton(LoginMailRegCodeFragment fragment) {
		return fragment.confirmButton;
	}
	
	public static ImageView getClearButton(LoginMailRegCodeFragment fragment) {
		return fragment.clearButton;
	}
	
	public static void setResendEnabledFor(LoginMailRegCodeFragment fragment, boolean enable) {
		fragment.setResendEnabled(enable);
	}
	
	public static void handleActiveResultFor(LoginMailRegCodeFragment fragment, boolean result, int errorCode) {
		fragment.handleActiveResult(result, errorCode);
	}

	public static void recordFailedAttemptFor(LoginMailRegCodeFragment fragment) {
		fragment.recordFailedAttempt();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.login_mail_register_code_layout;
	}

	@Override
	public void initViews(View view){
		super.initViews(view);
		// The binding flow gets its own title and, further down, has its exit link hidden.
		if (loginType == 3) {
			//此步骤属于绑定邮箱的流程
			titleBar.setTitle(R.string.account_mail_bind_title);
		} else {
			titleBar.setTitle(R.string.login_mail_reg_title);
		}
		
		codeInput = (EditText) view.findViewById(R.id.login_mail_reg_code);
		confirmButton = (Button) view.findViewById(R.id.login_mail_reg_code_confirm);
		alreadyActiveButton = (Button) view.findViewById(R.id.login_mail_reg_already_active);
		resendView = (TextView) view.findViewById(R.id.login_mail_reg_code_resend);
		restartView = (TextView) view.findViewById(R.id.login_mail_reg_code_restart);
		exitView = (TextView) view.findViewById(R.id.login_mail_reg_code_exit);
		clearButton = (ImageView) view.findViewById(R.id.login_mail_reg_code_clear);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		
		if (loginType == 3) {
			exitView.setVisibility(View.GONE);
		}
		
		confirmButton.setOnClickListener(this);
		alreadyActiveButton.setOnClickListener(this);
		resendView.setOnClickListener(this);
		restartView.setOnClickListener(this);
		exitView.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// A tap on the root or the content area only hides the keyboard, as handled in onClick.
		rootView.setOnClickListener(this);
		contentLayout.setOnClickListener(this);
		
		codeInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(getCodeInput(LoginMailRegCodeFragment.this).getText().toString().trim())) {
					getConfirmButton(LoginMailRegCodeFragment.this).setEnabled(true);
					getClearButton(LoginMailRegCodeFragment.this).setVisibility(View.VISIBLE);;
				} else {
					getConfirmButton(LoginMailRegCodeFragment.this).setEnabled(false);
					getClearButton(LoginMailRegCodeFragment.this).setVisibility(View.INVISIBLE);;
				}
			}
		});

		// Runs last so that every view the send callbacks use is already bound.
		initListeners();
	}
	
	/**
	 * Both mailAccount and mailPassword must be non-empty. Otherwise it shows the error tip,
	 * navigates back and returns false, so callers send nothing.
	 */
	private boolean checkAccountPresent() {
		if (TextUtils.isEmpty(mailAccount) || TextUtils.isEmpty(mailPassword)) {
			showErrorTip(R.string.login_mail_account_null_exit);
			goBack2();
			return false;
		}
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without arguments these fields keep their defaults. An invalid type navigates back, and
		// the credential check below still runs afterwards.
		if (args != null) {
			mailAccount = args.getString("mailAccount");
			mailPassword = args.getString("mailPwd");
			loginType = args.getInt("launchType", 0);
		}
		if (!isValidType()) {
			goBack2();
		}
		checkAccountPresent();
	}
	
	@Override
	public void onClick(View arg0) {
		if(arg0 == clearButton){
			codeInput.setText("");
		}else if(arg0 == confirmButton){
			//1. 确认验证码
			String code = codeInput.getText().toString();
			hideKeyboard(codeInput);
			if (loginType == 3) {
				sendActiveCode(code);	
			} else {
				verifyMailCode(code);
			}
			BEvent.gaEvent("LoginMailActivity", "c-mail-active", getTypeName(), null);
		}else if(arg0 == alreadyActiveButton){
			//2.此处为完成激活
			if (loginType == 1) {//新邮箱登录模块
				requestEmailCode(mailAccount, mailPassword);
			} else if(loginType == 3) {
				if (mailActivity != null) {
                    mailActivity.setResult(Activity.RESULT_OK);
                }
				finishActivity();
			}
			BEvent.gaEvent("LoginMailActivity", "c-mail-actived", getTypeName(), null);
		}else if(arg0 == resendView){
			//3.重新发送验证码
			resendCode();
			BEvent.gaEvent("LoginMailActivity", "c-mail-resend", getTypeName(), null);
		}else if(arg0 == restartView){
			//4.重新绑定其它新邮箱
			if (loginType == 1) {
				popBackStackTo("LoginMailRegFragment");
			} else if (loginType == 3) {
				popAllBackStack();
			}
			BEvent.gaEvent("LoginMailActivity", "c-mail-change", getTypeName(), null);
		}else if(arg0 == exitView){
			finishActivity();
			BEvent.gaEvent("LoginMailActivity", "c-mail-phone", getTypeName(), null);
		} else if (arg0 == rootView || arg0 == contentLayout) {
			hideKeyboard(codeInput);
		}
		
	}

	@Override
	public String getTitle2() {
		return "LoginMailRegCodeFragment";
	}
	
	@Override
    public String getPageName() {
        return null;
    }
	
	/**
	 * Does nothing when the mail activity is not active. Otherwise the UI change runs through
	 * runOnUiThread on the current activity. Resend is re-enabled either way, and any nonzero
	 * errorCode shows the send-failed tip.
	 */
	private void showSendResult(final int errorCode) {
		if (!isMailActivityActive()) {
			return;
		}
		
		APP.getCurrActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				setResendEnabledFor(LoginMailRegCodeFragment.this, true);
				if (errorCode != 0) {
					showTipText(APP.getString(R.string.login_mail_active_send_fail));
				} else {
					showTipText(APP.getString(R.string.login_mail_active_send_succ));
				}
			}
		});
	}
	
	/**
	 * An errorCode of 0 shows the sent tip. Any other code looks up the login error message, logs
	 * it with the user name and the email method, and shows it. If the message is empty, it shows
	 * the unknown-error format filled with the code instead.
	 */
	private void showLoginResult(final int errorCode) {
		if (!isMailActivityActive()) {
			return;
		}
		APP.getCurrActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (errorCode == 0) {
					showErrorTip(R.string.login_mail_send_succ);
				} else {
					final String error = ShareManager.getLoginErrorMessage(null, errorCode);
					
					final Map<String, String> params = new HashMap<String, String>();
					params.put("c", Account.getInstance().getUserName());
					params.put("m", "email");
					params.put("msg", error);
					EventLogger.logError("login", "login_failure", params);
					
					showTipText(TextUtils.isEmpty(error) 
							? String.format(APP.getString(R.string.login_mail_unknow_error), errorCode)
							: error);
				}
			}
		});
	}
	
	private void setResendEnabled(boolean enable) {
		resendView.setEnabled(enable);
	}
	
	/**
	 * Only the third failure shows the tip, because the check is equality. Counts going 2 to 3
	 * show it; 3 to 4 and later do not.
	 */
	private void recordFailedAttempt() {
		activeAttempts++;
		if (activeAttempts == 3) {
			showTipText(APP.getString(R.string.login_mail_active_sended));
		}
	}
	
	private void showRequestError() {
		 if (!isMailActivityActive()) {
		    return;
		 }
		 
		// Posted to the application handler rather than runOnUiThread, so it runs on that
		// handler's thread.
		IreaderApplication.getInstance().getHandler().post(new Runnable() {
			
			@Override
			public void run() {
				getResendView(LoginMailRegCodeFragment.this).setEnabled(true);
				showErrorTip(R.string.login_mail_request_error);
			}
		});
	}
	
	/**
	 * Both branches post their UI work to the current activity. The analytics event at the end is
	 * sent at once on the calling thread, with success or failure.
	 */
	private void handleActiveResult(final boolean result, final int errorCode) {
		if (!isMailActivityActive()) {
			return;
		}
		if (loginType == 1) {
			APP.getCurrActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Login flow: on success it reports the login. On failure it logs the error,
					// shows the message, or the request error when the message is empty, and
					// counts the failed attempt.
					if (result) {
						notifyLoginSuccess();
					} else {
						final String error = ShareManager.getLoginErrorMessage(null, errorCode);
						final Map<String, String> params = new HashMap<String, String>();
						params.put("c", Account.getInstance().getUserName());
						params.put("m", "email");
						params.put("msg", error);
						EventLogger.logError("login", "login_failure", params);
						
						if (TextUtils.isEmpty(error)) {
							notifyRequestError(LoginMailRegCodeFragment.this);
						} else {
							showTipText(error);
						}
						recordFailedAttemptFor(LoginMailRegCodeFragment.this);
					}
				}
			});
		} else {
			APP.getCurrActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Bind flow: on success it opens the bind status fragment with the mail
					// account and logs a success event with an empty message. The failure handling
					// matches the login flow.
					if (result) {
						Bundle args = new Bundle();
						args.putString("mailAccount", getMailAccount(LoginMailRegCodeFragment.this));
						openFragment(BindMailStatusFragment.newInstance(), args);
						ShareManager.getLoginErrorMessage(null, errorCode);
						final Map<String, String> params = new HashMap<String, String>();
						params.put("c", Account.getInstance().getUserName());
						params.put("m", "email");
						params.put("msg", "");
						EventLogger.logInfo("login", "login_success", params);
					} else {
						final String error = ShareManager.getLoginErrorMessage(null, errorCode);
						final Map<String, String> params = new HashMap<String, String>();
						params.put("c", Account.getInstance().getUserName());
						params.put("m", "email");
						params.put("msg", error);
						EventLogger.logError("login", "login_failure", params);
						
						if (TextUtils.isEmpty(error)) {
							notifyRequestError(LoginMailRegCodeFragment.this);
						} else {
							showTipText(error);
						}
						recordFailedAttemptFor(LoginMailRegCodeFragment.this);
					}
				}
			});
		}
		if (result) {
			BEvent.gaEvent("LoginMailActivity", "mail-active_succ", getTypeName(), null);
		} else {
			BEvent.gaEvent("LoginMailActivity", "mail-active_fail", getTypeName(), null);
		}
	}

}
