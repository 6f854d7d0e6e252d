package com.torbedor.iReader.account.Login.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountService;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;
import com.torbedor.read.databinding.AccountAuthorBinding;

import app.account.auth.AuthCallback;
import app.account.auth.ThirdPartyLoginRequest;
import app.login.SideCallback;

/**
 * The screen {@link AccountService} opens when another app asks to sign in with this account
 * ("appId", "packageName", "packageSign", "showLogin", "authFlag"): shows the app and the user, and
 * on consent asks the server for the app's token, which goes to AccountService.tokenCache. Leaving
 * it in any way wakes the waiting service call with the outcome.
 */
public class AuthorActivity extends ActivityBase {

    public static final int REQUEST_CODE_LOGIN = 4001;

    public String appId;
    public String packageName;
    public String packageSign;
    public boolean authorized;
    public AccountAuthorBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        appId = intent.getStringExtra("appId");
        packageName = intent.getStringExtra("packageName");
        packageSign = intent.getStringExtra("packageSign");

        binding = AccountAuthorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.accountMainHeader.middleView.setText(R.string.author_title);
        binding.accountMainHeader.setListener(side -> {
            if (side == SideCallback.Side.left) {
                finish();
            }
        });
        binding.texAuthorAppName.setText(getString(R.string.author_app_tip, getAppLabel()));
        binding.btnAuthorSubmit.setOnClickListener(v -> authorize());
        showUser();

        // Without a session the user signs in first, when the calling app allows the login screen.
        if (!Account.getInstance().hasToken()) {
            if (intent.getBooleanExtra("showLogin", true)) {
                Intent login = new Intent(this, LoginActivity.class);
                login.putExtra(LoginBaseActivity.EXTRA_LAUNCHER_BY, LauncherByType.OpenAuthor);
                startActivityForResult(login, REQUEST_CODE_LOGIN);
            } else {
                finish();
            }
        }
    }

    private void showUser() {
        binding.texAccountNick.setText(Account.getInstance().getNickName());
    }

    private CharSequence getAppLabel() {
        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info);
        } catch (Exception e) {
            return packageName;
        }
    }

    public void authorize() {
        binding.btnAuthorSubmit.setEnabled(false);
        APP.showProgressDialog(getString(R.string.progressing));
        new ThirdPartyLoginRequest().login(appId, packageName, packageSign, new AuthCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(boolean success, int errorCode, AuthToken token, String channel) {
                runOnUiThread(() -> {
                    APP.hideProgressDialog();
                    AccountService.tokenCache.put(appId, token);
                    authorized = success;
                    if (success) {
                        APP.showToast(R.string.authorize_sucess);
                    } else {
                        APP.showToast(R.string.authorize_failure);
                    }
                    finish();
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == RESULT_OK && Account.getInstance().hasToken()) {
                showUser();
            } else {
                finish();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        synchronized (AccountService.authLock) {
            AccountService.loginSuccess = authorized;
            AccountService.authLock.notifyAll();
        }
    }
}
