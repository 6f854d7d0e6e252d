/*
 * Binds an inflated subscribed-item layout, keeping nine child views beside its ConstraintLayout
 * root in final fields. inflate produces the root from the layout resource and passes it to bind,
 * the only place lookups happen. bind checks the children one by one in declaration order and
 * either throws for the first absent one or constructs the binding. A binding can also be built
 * directly through the public constructor, which performs no lookups or checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemSubscribedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView bundleImage;
    /**
     * A ZYSwitch from the app's own view package; findViewById casts whatever carries
     * switch_notify to this type, so a view of another class there throws ClassCastException.
     */
    @NonNull
    public final ZYSwitch notifySwitch;
    @NonNull
    public final AppCompatTextView tvCoins;
    @NonNull
    public final AppCompatTextView tvDescNotify;
    @NonNull
    public final AppCompatTextView tvExpireDate;
    @NonNull
    public final AppCompatTextView tvReceivedOn;
    @NonNull
    public final AppCompatTextView tvVouchers;
    /**
     * Typed as plain View, so any view class bearing v_line_1 satisfies the lookup; the same holds
     * for vLine2.
     */
    @NonNull
    public final View vLine1;
    @NonNull
    public final View vLine2;

    public FragmentSubscribeV2ItemSubscribedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bundleImage, @NonNull ZYSwitch notifySwitch, @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvDescNotify, @NonNull AppCompatTextView tvExpireDate, @NonNull AppCompatTextView tvReceivedOn, @NonNull AppCompatTextView tvVouchers, @NonNull View vLine1, @NonNull View vLine2) {
        this.rootView = rootView;
        this.bundleImage = bundleImage;
        this.notifySwitch = notifySwitch;
        this.tvCoins = tvCoins;
        this.tvDescNotify = tvDescNotify;
        this.tvExpireDate = tvExpireDate;
        this.tvReceivedOn = tvReceivedOn;
        this.tvVouchers = tvVouchers;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscribeV2ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscribeV2ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root is what gets bound; attaching, when asked, is
        // done by addView below on the given parent, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_subscribed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscribeV2ItemSubscribedBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        missingId: {
        // Reported names do not always match the fields: bundleImage is reported as ivBundle and
        // notifySwitch as switchNotify, so match exception messages against these strings rather
        // than field names.
        missingId = "ivBundle";
        AppCompatImageView bundleImage = rootView.findViewById(R.id.iv_bundle);
        if (bundleImage == null) {
            break missingId;
        }
        missingId = "switchNotify";
        ZYSwitch notifySwitch = rootView.findViewById(R.id.switch_notify);
        if (notifySwitch == null) {
            break missingId;
        }
        missingId = "tvCoins";
        AppCompatTextView tvCoins = rootView.findViewById(R.id.tv_coins);
        if (tvCoins == null) {
            break missingId;
        }
        missingId = "tvDescNotify";
        AppCompatTextView tvDescNotify = rootView.findViewById(R.id.tv_desc_notify);
        if (tvDescNotify == null) {
            break missingId;
        }
        missingId = "tvExpireDate";
        AppCompatTextView tvExpireDate = rootView.findViewById(R.id.tv_expire_date);
        if (tvExpireDate == null) {
            break missingId;
        }
        missingId = "tvReceivedOn";
        AppCompatTextView tvReceivedOn = rootView.findViewById(R.id.tv_received_on);
        if (tvReceivedOn == null) {
            break missingId;
        }
        missingId = "tvVouchers";
        AppCompatTextView tvVouchers = rootView.findViewById(R.id.tv_vouchers);
        if (tvVouchers == null) {
            break missingId;
        }
        missingId = "vLine1";
        View vLine1 = rootView.findViewById(R.id.v_line_1);
        if (vLine1 == null) {
            break missingId;
        }
        missingId = "vLine2";
        View vLine2 = rootView.findViewById(R.id.v_line_2);
        if (vLine2 == null) {
            break missingId;
        }

        // Runs only after all nine lookups succeed; arguments are positional, and five share
        // AppCompatTextView while two share View, so swapping two of the same type still compiles
        // but binds the wrong view.
        return new FragmentSubscribeV2ItemSubscribedBinding((ConstraintLayout) rootView, bundleImage,
                notifySwitch, tvCoins, tvDescNotify, tvExpireDate, tvReceivedOn, tvVouchers, vLine1,
                vLine2);
        }
        // Reached only through a break; for example, with tv_expire_date absent the message ends
        // in tvExpireDate and the later lookups are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
