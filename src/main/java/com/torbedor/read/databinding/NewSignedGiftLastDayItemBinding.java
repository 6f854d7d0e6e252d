/*
 * Gives typed access to the views of the new_signed_gift_last_day_item layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and call bind, which looks up the image,
 * the two layouts and the four text views in turn. bind throws on the first view it cannot find;
 * otherwise it returns a binding whose final fields hold those views for callers to read or
 * update.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewSignedGiftLastDayItemBinding implements ViewBinding {
    /**
     * Holds the view that was passed to bind, cast to RelativeLayout, and is what getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnimate;

    @NonNull
    public final RelativeLayout layoutSigninItem;

    @NonNull
    public final LinearLayout layoutText;

    @NonNull
    public final TextView tvSigninItemDay;

    @NonNull
    public final TextView tvSigninItemMidNumber;

    @NonNull
    public final TextView tvSigninLastDayTriple;

    @NonNull
    public final TextView tvSignItemState;

    /**
     * The parameter order differs from the field order: tvSignItemState comes fourth, before
     * tvSigninItemDay, although its field is declared last. A direct caller must follow this
     * parameter order. Because three of these parameters are TextViews, passing them out of order
     * still compiles but points the fields at the wrong views.
     */
    public NewSignedGiftLastDayItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivAnimate, @NonNull RelativeLayout layoutSigninItem,
            @NonNull LinearLayout layoutText, @NonNull TextView tvSignItemState,
            @NonNull TextView tvSigninItemDay, @NonNull TextView tvSigninItemMidNumber,
            @NonNull TextView tvSigninLastDayTriple) {
        this.rootView = rootView;
        this.ivAnimate = ivAnimate;
        this.layoutSigninItem = layoutSigninItem;
        this.layoutText = layoutText;
        this.tvSignItemState = tvSignItemState;
        this.tvSigninItemDay = tvSigninItemDay;
        this.tvSigninItemMidNumber = tvSigninItemMidNumber;
        this.tvSigninLastDayTriple = tvSigninLastDayTriple;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSignedGiftLastDayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is attached by the addView step,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.new_signed_gift_last_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSignedGiftLastDayItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing.
        String missingView;
        // A failed lookup breaks out of this block and reaches the throw with missingView naming
        // it. For example, if layout_text is absent, missingView is "layoutText" and the text
        // views after it are never looked up.
        missingId: {
            missingView = "ivAnimate";
            ImageView ivAnimate = rootView.findViewById(R.id.iv_animate);
            if (ivAnimate == null) {
                break missingId;
            }

            missingView = "layoutSigninItem";
            RelativeLayout layoutSigninItem = rootView.findViewById(R.id.layout_signin_item);
            if (layoutSigninItem == null) {
                break missingId;
            }

            missingView = "layoutText";
            LinearLayout layoutText = rootView.findViewById(R.id.layout_text);
            if (layoutText == null) {
                break missingId;
            }

            // The lookup order matches the constructor's parameter order, with tvSignItemState
            // before tvSigninItemDay, so this view is checked before the day label.
            missingView = "tvSignItemState";
            TextView tvSignItemState = rootView.findViewById(R.id.tv_sign_item_state);
            if (tvSignItemState == null) {
                break missingId;
            }

            missingView = "tvSigninItemDay";
            TextView tvSigninItemDay = rootView.findViewById(R.id.tv_signin_item_day);
            if (tvSigninItemDay == null) {
                break missingId;
            }

            missingView = "tvSigninItemMidNumber";
            TextView tvSigninItemMidNumber = rootView.findViewById(R.id.tv_signin_item_mid_number);
            if (tvSigninItemMidNumber == null) {
                break missingId;
            }

            missingView = "tvSigninLastDayTriple";
            TextView tvSigninLastDayTriple = rootView.findViewById(R.id.tv_signin_last_day_triple);
            if (tvSigninLastDayTriple == null) {
                break missingId;
            }

            // Reached only when all seven lookups are non-null. The arguments follow the
            // constructor's parameter order, and the cast throws ClassCastException if the root of
            // the layout is not a RelativeLayout.
            return new NewSignedGiftLastDayItemBinding((RelativeLayout) rootView, ivAnimate,
                    layoutSigninItem, layoutText, tvSignItemState, tvSigninItemDay,
                    tvSigninItemMidNumber, tvSigninLastDayTriple);
        }
        // Only a break reaches this line, so the message names the first view whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
