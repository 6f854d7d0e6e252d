/*
 * Binds the account-ID login layout: an error text, a forget-password text, name and password
 * inputs, and a submit button under a LinearLayout root. Inflation goes through the inflate
 * overloads to bind. bind resolves the five children in a fixed order and constructs the binding
 * only when all are present; otherwise it throws on the first absent ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockZhangyueidLoginBinding implements ViewBinding {
    /**
     * Returned by getRoot; it holds the same view that was passed to bind, cast to LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView errorMsgText;

    @NonNull
    public final TextView forgetText;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final Button submitButton;

    public AccountBlockZhangyueidLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsgText,
            @NonNull TextView forgetText, @NonNull EditText nameInput, @NonNull EditText passwordInput,
            @NonNull Button submitButton) {
        this.rootView = rootView;
        this.errorMsgText = errorMsgText;
        this.forgetText = forgetText;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and attachToParent false,
        // so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockZhangyueidLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root. That is what
        // bind needs to search for the children and to cast to LinearLayout.
        View root = inflater.inflate(R.layout.account_block_zhangyueid_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockZhangyueidLoginBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in declaration order and the first failure exits the block. A layout lacking
        // both the name and password inputs reports only accountBlockZhangyueidLoginName.
        missingId: {
            TextView errorMsgText = (TextView) rootView.findViewById(R.id.account_block_zhangyueid_login_errormsg);
            if (errorMsgText == null) {
                // The string is the camel case of the resource ID
                // account_block_zhangyueid_login_errormsg. Its field is named errorMsgText.
                missingId = "accountBlockZhangyueidLoginErrormsg";
                break missingId;
            }

            TextView forgetText = (TextView) rootView.findViewById(R.id.account_block_zhangyueid_login_forget);
            if (forgetText == null) {
                missingId = "accountBlockZhangyueidLoginForget";
                break missingId;
            }

            EditText nameInput = (EditText) rootView.findViewById(R.id.account_block_zhangyueid_login_name);
            if (nameInput == null) {
                missingId = "accountBlockZhangyueidLoginName";
                break missingId;
            }

            EditText passwordInput = (EditText) rootView.findViewById(R.id.account_block_zhangyueid_login_password);
            if (passwordInput == null) {
                missingId = "accountBlockZhangyueidLoginPassword";
                break missingId;
            }

            Button submitButton = (Button) rootView.findViewById(R.id.account_block_zhangyueid_login_submit);
            if (submitButton == null) {
                missingId = "accountBlockZhangyueidLoginSubmit";
                break missingId;
            }

            // Reached only after all five lookups return non-null, which makes the constructor's
            // non-null annotations hold.
            return new AccountBlockZhangyueidLoginBinding((LinearLayout) rootView, errorMsgText, forgetText, nameInput,
                    passwordInput, submitButton);
        }
        // Signals an absent view as NullPointerException with the camel-cased ID appended, rather
        // than returning null or a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
