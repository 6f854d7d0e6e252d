/*
 * Binds the resend layout, holding two LinearLayout children under a LinearLayout root. The
 * inflate overloads inflate the layout and hand the root to bind. bind looks up both children by
 * ID, builds the binding when both exist, and otherwise throws naming the first absent ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumResendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final LinearLayout smsLayout;

    public AccountBlockPhonenumResendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout phoneLayout,
            @NonNull LinearLayout smsLayout) {
        this.rootView = rootView;
        this.phoneLayout = phoneLayout;
        this.smsLayout = smsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params, and attachment is done by hand below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.account_block_phonenum_resend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockPhonenumResendBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup that finds nothing sets missingId and leaves this block, skipping the
        // constructor call.
        missingId: {
            LinearLayout phoneLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_resend_phone);
            if (phoneLayout == null) {
                missingId = "accountBlockPhonenumResendPhone";
                break missingId;
            }

            // Checked second, so this name is reported only when the phone layout was found.
            LinearLayout smsLayout = (LinearLayout) rootView.findViewById(R.id.account_block_phonenum_resend_sms);
            if (smsLayout == null) {
                missingId = "accountBlockPhonenumResendSms";
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the view passed in is
            // another class, even when both children were found.
            return new AccountBlockPhonenumResendBinding((LinearLayout) rootView, phoneLayout, smsLayout);
        }
        // The name reported is the camel-cased resource ID, for example
        // accountBlockPhonenumResendSms for account_block_phonenum_resend_sms.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
