/*
 * Binds the phone-number login layout to typed references, so callers read its views from fields
 * instead of looking them up by ID. Callers inflate the layout through one of the inflate
 * overloads, or hand an already inflated view to bind. bind finds each view by resource ID and
 * stops at the first ID it cannot find, throwing an exception named after that ID. When every
 * lookup succeeds, the constructor stores the views in final fields, and getRoot exposes the root
 * for use as a content view or child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumLoginBinding implements ViewBinding {
    /**
     * The root of the layout, returned by getRoot. It is typed RelativeLayout because bind casts
     * the view it is given to that class.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView changePwdPwdText;

    @NonNull
    public final TextView errorMsgText;

    @NonNull
    public final TextView getPasswordText;

    @NonNull
    public final LinearLayout nameInputLayout;

    @NonNull
    public final LinearLayout passwordInputLayout;

    @NonNull
    public final LinearLayout pcodeLayout;

    @NonNull
    public final LinearLayout tipsLayout;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final TextView passwordTitleText;

    @NonNull
    public final TextView sendMsgText;

    @NonNull
    public final Button submitButton;

    /**
     * Only stores the references and performs no lookups. The non-null guarantees come from bind,
     * which reaches this call only after every view has been found.
     */
    public AccountBlockPhonenumLoginBinding(@NonNull RelativeLayout rootView, @NonNull TextView changePwdPwdText,
            @NonNull TextView errorMsgText, @NonNull TextView getPasswordText, @NonNull LinearLayout nameInputLayout,
            @NonNull LinearLayout passwordInputLayout, @NonNull LinearLayout pcodeLayout,
            @NonNull LinearLayout tipsLayout, @NonNull EditText nameInput, @NonNull EditText passwordInput,
            @NonNull TextView passwordTitleText, @NonNull TextView sendMsgText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.changePwdPwdText = changePwdPwdText;
        this.errorMsgText = errorMsgText;
        this.getPasswordText = getPasswordText;
        this.nameInputLayout = nameInputLayout;
        this.passwordInputLayout = passwordInputLayout;
        this.pcodeLayout = pcodeLayout;
        this.tipsLayout = tipsLayout;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.passwordTitleText = passwordTitleText;
        this.sendMsgText = sendMsgText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment. The root therefore gets no layout params from
        // a parent until a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockPhonenumLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params suited to it, but
        // attachment is deferred. This keeps the returned view the layout's own root rather than
        // the parent.
        View root = inflater.inflate(R.layout.account_block_phonenum_login, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockPhonenumLoginBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup records a name and breaks out of this labeled block. Reaching the
        // throw therefore means missingId was assigned on that path, and the concatenation never
        // sees an unassigned value.
        missingId: {
            // findViewById checks the root itself and then its descendants. The cast is unchecked,
            // so an ID bound to a view of another class fails with ClassCastException rather than
            // the missing-view error.
            TextView changePwdPwdText = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_changepwd_pwd);
            if (changePwdPwdText == null) {
                // The reported name is the resource ID in camel case, not the field name. For
                // example, account_block_phonenum_login_changepwd_pwd is reported as
                // accountBlockPhonenumLoginChangepwdPwd, while the field is changePwdPwdText.
                missingId = "accountBlockPhonenumLoginChangepwdPwd";
                break missingId;
            }

            TextView errorMsgText = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_errormsg);
            if (errorMsgText == null) {
                missingId = "accountBlockPhonenumLoginErrormsg";
                break missingId;
            }

            TextView getPasswordText = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_getPassword);
            if (getPasswordText == null) {
                missingId = "accountBlockPhonenumLoginGetPassword";
                break missingId;
            }

            LinearLayout nameInputLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_nameinput);
            if (nameInputLayout == null) {
                missingId = "accountBlockPhonenumLoginLayoutNameinput";
                break missingId;
            }

            LinearLayout passwordInputLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_passwordinput);
            if (passwordInputLayout == null) {
                missingId = "accountBlockPhonenumLoginLayoutPasswordinput";
                break missingId;
            }

            LinearLayout pcodeLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_pcode);
            if (pcodeLayout == null) {
                missingId = "accountBlockPhonenumLoginLayoutPcode";
                break missingId;
            }

            LinearLayout tipsLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_login_layout_tips);
            if (tipsLayout == null) {
                missingId = "accountBlockPhonenumLoginLayoutTips";
                break missingId;
            }

            EditText nameInput = (EditText) rootView.findViewById(R.id.account_block_phonenum_login_name);
            if (nameInput == null) {
                missingId = "accountBlockPhonenumLoginName";
                break missingId;
            }

            EditText passwordInput = (EditText) rootView.findViewById(R.id.account_block_phonenum_login_password);
            if (passwordInput == null) {
                missingId = "accountBlockPhonenumLoginPassword";
                break missingId;
            }

            TextView passwordTitleText = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_password_title);
            if (passwordTitleText == null) {
                missingId = "accountBlockPhonenumLoginPasswordTitle";
                break missingId;
            }

            TextView sendMsgText = (TextView) rootView.findViewById(R.id.account_block_phonenum_login_sendmsg);
            if (sendMsgText == null) {
                missingId = "accountBlockPhonenumLoginSendmsg";
                break missingId;
            }

            Button submitButton = (Button) rootView.findViewById(R.id.account_block_phonenum_login_submit);
            if (submitButton == null) {
                missingId = "accountBlockPhonenumLoginSubmit";
                break missingId;
            }

            // The root is cast to RelativeLayout only after all twelve child lookups succeed. A
            // root of another class passes the child checks and then fails here with
            // ClassCastException.
            return new AccountBlockPhonenumLoginBinding((RelativeLayout) rootView, changePwdPwdText, errorMsgText,
                    getPasswordText, nameInputLayout, passwordInputLayout, pcodeLayout, tipsLayout, nameInput,
                    passwordInput, passwordTitleText, sendMsgText, submitButton);
        }
        // Only the first absent ID in lookup order is reported, so when several views are absent,
        // the message names just the earliest one checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
