/*
 * Binds the full subscription screen layout, resolving twenty-two child views once into final
 * fields alongside its ConstraintLayout root. inflate builds that root from fragment_subscription
 * and always passes it to bind. bind resolves each child by id in declaration order and stops at
 * the first one absent, throwing with its name. Seventeen children are typed TextView; the rest
 * are a banner, an action button, a gift-code input, a back image and a nested scroll container.
 * The binding keeps references only and no other state, so each inflate or bind call yields an
 * independent instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root; since a NestedScrollView is not a
     * ConstraintLayout, once bind succeeds nsvContainer is a descendant of this root rather than
     * the root itself.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A BannerLayout from the app's bookstore view package; bind accepts it only if the view with
     * the banner id is that class or a subclass.
     */
    @NonNull
    public final BannerLayout banner;
    /**
     * Typed MaterialButton, so the view at btn_action must be that Material Components class or a
     * subclass; a plain Button there fails the cast.
     */
    @NonNull
    public final MaterialButton btnAction;
    /**
     * Declared as EditText, narrower than the TextView used for the other text fields, so the
     * et_gift_code view must be an EditText or subclass.
     */
    @NonNull
    public final EditText etGiftCode;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final NestedScrollView nsvContainer;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView tvGoogleGiftCode;
    @NonNull
    public final TextView tvNetError;
    @NonNull
    public final TextView tvOriginPrice;
    @NonNull
    public final TextView tvPriceDesc;
    @NonNull
    public final TextView tvSubscriptionFirstOrder;
    @NonNull
    public final TextView tvSubscriptionFirstOrderTips;
    @NonNull
    public final TextView tvSubscriptionTipsDesc;
    @NonNull
    public final TextView tvTitle;

    /**
     * Seventeen of the twenty-three parameters are TextView, so the compiler cannot catch two of
     * them passed in swapped positions; bind is the caller that keeps the order right.
     */
    public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull BannerLayout banner, @NonNull MaterialButton btnAction, @NonNull EditText etGiftCode, @NonNull ImageView ivBack, @NonNull NestedScrollView nsvContainer, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvGoogleGiftCode, @NonNull TextView tvNetError, @NonNull TextView tvOriginPrice, @NonNull TextView tvPriceDesc, @NonNull TextView tvSubscriptionFirstOrder, @NonNull TextView tvSubscriptionFirstOrderTips, @NonNull TextView tvSubscriptionTipsDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnAction = btnAction;
        this.etGiftCode = etGiftCode;
        this.ivBack = ivBack;
        this.nsvContainer = nsvContainer;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvGoogleGiftCode = tvGoogleGiftCode;
        this.tvNetError = tvNetError;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPriceDesc = tvPriceDesc;
        this.tvSubscriptionFirstOrder = tvSubscriptionFirstOrder;
        this.tvSubscriptionFirstOrderTips = tvSubscriptionFirstOrderTips;
        this.tvSubscriptionTipsDesc = tvSubscriptionTipsDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind needs; a
        // non-null parent is still used for layout params.
        View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing.
        String missingId;
        // Twenty-two lookups run in field order; each first records its name, and a null result
        // breaks out of this block, skipping the return so control lands on the throw.
        missingId: {
        missingId = "banner";
        // Ids here come from two resource classes, storyaholic R.id and R.id. The
        // inflated layout must carry each id from the class used in its lookup, or that lookup
        // returns null and bind throws.
        BannerLayout banner = rootView.findViewById(com.torbedor.read.storyaholic.R.id.banner);
        if (banner == null) {
            break missingId;
        }
        missingId = "btnAction";
        MaterialButton btnAction = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_action);
        if (btnAction == null) {
            break missingId;
        }
        missingId = "etGiftCode";
        EditText etGiftCode = rootView.findViewById(com.torbedor.read.storyaholic.R.id.et_gift_code);
        if (etGiftCode == null) {
            break missingId;
        }
        missingId = "ivBack";
        ImageView ivBack = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_back);
        if (ivBack == null) {
            break missingId;
        }
        missingId = "nsvContainer";
        NestedScrollView nsvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.nsv_container);
        if (nsvContainer == null) {
            break missingId;
        }
        missingId = "textView11";
        // textView11 through textView8 are looked up via com.torbedor.read.R; the lookups before
        // and after them use the storyaholic R class.
        TextView textView11 = rootView.findViewById(R.id.textView11);
        if (textView11 == null) {
            break missingId;
        }
        missingId = "textView12";
        TextView textView12 = rootView.findViewById(R.id.textView12);
        if (textView12 == null) {
            break missingId;
        }
        missingId = "textView15";
        TextView textView15 = rootView.findViewById(R.id.textView15);
        if (textView15 == null) {
            break missingId;
        }
        missingId = "textView16";
        TextView textView16 = rootView.findViewById(R.id.textView16);
        if (textView16 == null) {
            break missingId;
        }
        missingId = "textView4";
        TextView textView4 = rootView.findViewById(R.id.textView4);
        if (textView4 == null) {
            break missingId;
        }
        missingId = "textView5";
        TextView textView5 = rootView.findViewById(R.id.textView5);
        if (textView5 == null) {
            break missingId;
        }
        missingId = "textView6";
        TextView textView6 = rootView.findViewById(R.id.textView6);
        if (textView6 == null) {
            break missingId;
        }
        missingId = "textView7";
        TextView textView7 = rootView.findViewById(R.id.textView7);
        if (textView7 == null) {
            break missingId;
        }
        missingId = "textView8";
        TextView textView8 = rootView.findViewById(R.id.textView8);
        if (textView8 == null) {
            break missingId;
        }
        missingId = "tvGoogleGiftCode";
        // If tv_google_gift_code is the first absent id, fourteen lookups have already succeeded
        // and the message ends in tvGoogleGiftCode.
        TextView tvGoogleGiftCode = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_google_gift_code);
        if (tvGoogleGiftCode == null) {
            break missingId;
        }
        missingId = "tvNetError";
        TextView tvNetError = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_net_error);
        if (tvNetError == null) {
            break missingId;
        }
        missingId = "tvOriginPrice";
        TextView tvOriginPrice = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_origin_price);
        if (tvOriginPrice == null) {
            break missingId;
        }
        missingId = "tvPriceDesc";
        TextView tvPriceDesc = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_price_desc);
        if (tvPriceDesc == null) {
            break missingId;
        }
        missingId = "tvSubscriptionFirstOrder";
        TextView tvSubscriptionFirstOrder = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_subscription_first_order);
        if (tvSubscriptionFirstOrder == null) {
            break missingId;
        }
        missingId = "tvSubscriptionFirstOrderTips";
        TextView tvSubscriptionFirstOrderTips = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_subscription_first_order_tips);
        if (tvSubscriptionFirstOrderTips == null) {
            break missingId;
        }
        missingId = "tvSubscriptionTipsDesc";
        TextView tvSubscriptionTipsDesc = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_subscription_tips_desc);
        if (tvSubscriptionTipsDesc == null) {
            break missingId;
        }
        missingId = "tvTitle";
        TextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
        if (tvTitle == null) {
            break missingId;
        }

        // Reached only when every lookup returned a view; arguments are positional and must follow
        // the constructor order exactly, since most share the TextView type.
        return new FragmentSubscriptionBinding((ConstraintLayout) rootView, banner, btnAction,
                etGiftCode, ivBack, nsvContainer, textView11, textView12, textView15, textView16,
                textView4, textView5, textView6, textView7, textView8, tvGoogleGiftCode, tvNetError,
                tvOriginPrice, tvPriceDesc, tvSubscriptionFirstOrder, tvSubscriptionFirstOrderTips,
                tvSubscriptionTipsDesc, tvTitle);
        }
        // Only a break reaches this; for example, a layout whose tv_title alone is missing fails
        // after twenty-one successful lookups with a message ending in tvTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
