package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.torbedor.read.R;
import com.torbedor.read.databinding.BindMailStatusLayoutBinding;

/**
 * The last step of binding a mail address: says which address is now bound; its button closes the
 * mail screens as a success.
 */
public class BindMailStatusFragment extends LoginMailBaseFragment {

    public static final String TAG = "BindMailStatusFragment";

    public String mailAccount;

    public static BindMailStatusFragment newInstance() {
        return new BindMailStatusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mailAccount = arguments.getString("mailAccount");
        }
        loginType = TYPE_BIND;
    }

    @Override
    public void initViews(View contentview) {
        BindMailStatusLayoutBinding binding = BindMailStatusLayoutBinding.bind(contentview);
        binding.tip1Text.setText(getString(R.string.bind_mail_status_tip, mailAccount));
        binding.confirmButton.setOnClickListener(v -> finishBound());
    }

    @Override
    public boolean onBackPressed() {
        finishBound();
        return true;
    }

    /** The mail is bound: the mail screens end with RESULT_OK, as the binding's own finish does. */
    private void finishBound() {
        if (mailActivity != null) {
            mailActivity.setResult(Activity.RESULT_OK);
        }
        notifyLoginSuccess();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_mail_status_layout;
    }

    @Override
    public String getTitle2() {
        return TAG;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
