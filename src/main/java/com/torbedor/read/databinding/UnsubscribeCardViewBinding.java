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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

/**
 * Binds layout unsubscribe_card_view, whose root must be a ConstraintLayout.
 * UnsubscribeCardViewV2Binding looks up the same back_texture, subscribe_btn and top_voucher_tip
 * IDs, so the root type and the remaining IDs tell the two layouts apart.
 */
public final class UnsubscribeCardViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backTexture;

    @NonNull
    public final AppCompatImageView flagImage;

    @NonNull
    public final MaterialButton subscribeButton;

    @NonNull
    public final AppCompatTextView tipText1;

    @NonNull
    public final AppCompatTextView tipText2;

    @NonNull
    public final AppCompatTextView tipText3;

    @NonNull
    public final AppCompatTextView topVoucherTip;

    public UnsubscribeCardViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backTexture,
            @NonNull AppCompatImageView flagImage,
            @NonNull MaterialButton subscribeButton,
            @NonNull AppCompatTextView tipText1,
            @NonNull AppCompatTextView tipText2,
            @NonNull AppCompatTextView tipText3,
            @NonNull AppCompatTextView topVoucherTip
    ) {
        this.rootView = rootView;
        this.backTexture = backTexture;
        this.flagImage = flagImage;
        this.subscribeButton = subscribeButton;
        this.tipText1 = tipText1;
        this.tipText2 = tipText2;
        this.tipText3 = tipText3;
        this.topVoucherTip = topVoucherTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws {@link NullPointerException} if
     * {@code attachToParent} is true and {@code parent} is null.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @param parent The parent that the resulting view hierarchy should be attached to
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated ConstraintLayout rather than parent, so the
        // cast in bind holds.
        View root = inflater.inflate(R.layout.unsubscribe_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated layout. Throws {@link NullPointerException} if a required view is missing.
     * @param root The root view of the layout
     * @return the binding of the view hierarchy
     */
    @NonNull
    public static UnsubscribeCardViewBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            id = R.id.back_texture;
            missingId = "backTexture";
            AppCompatImageView backTexture = root.findViewById(id);
            if (backTexture == null) {
                break missingView;
            }

            id = R.id.flag_img;
            // The message uses the ID's camel case, "flagImg", while the field is flagImage.
            missingId = "flagImg";
            AppCompatImageView flagImage = root.findViewById(id);
            if (flagImage == null) {
                break missingView;
            }

            id = R.id.subscribe_btn;
            missingId = "subscribeBtn";
            // Here subscribe_btn must be a MaterialButton. UnsubscribeCardViewV2Binding accepts
            // any TextView under the same ID, so a layout made for that binding can fail here with
            // ClassCastException.
            MaterialButton subscribeButton = root.findViewById(id);
            if (subscribeButton == null) {
                break missingView;
            }

            // The three tip texts are separate required views; a layout with fewer than three
            // fails at the first one absent.
            id = R.id.tip_text_1;
            missingId = "tipText1";
            AppCompatTextView tipText1 = root.findViewById(id);
            if (tipText1 == null) {
                break missingView;
            }

            id = R.id.tip_text_2;
            missingId = "tipText2";
            AppCompatTextView tipText2 = root.findViewById(id);
            if (tipText2 == null) {
                break missingView;
            }

            id = R.id.tip_text_3;
            missingId = "tipText3";
            AppCompatTextView tipText3 = root.findViewById(id);
            if (tipText3 == null) {
                break missingView;
            }

            id = R.id.top_voucher_tip;
            missingId = "topVoucherTip";
            AppCompatTextView topVoucherTip = root.findViewById(id);
            if (topVoucherTip == null) {
                break missingView;
            }

            // A root that is not a ConstraintLayout, such as the LinearLayout that
            // UnsubscribeCardViewV2Binding expects, fails this cast even when every ID is found.
            return new UnsubscribeCardViewBinding((ConstraintLayout) root, backTexture, flagImage,
                    subscribeButton, tipText1, tipText2, tipText3, topVoucherTip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
