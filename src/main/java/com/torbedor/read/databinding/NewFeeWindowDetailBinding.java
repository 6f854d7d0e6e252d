/*
 * Holds typed references to the sixteen views of the new_fee_window_detail layout, so callers
 * don't need their own lookups. An instance comes from inflate, which builds the view tree from
 * the layout and hands its root to bind, or from bind called directly on an existing tree. bind
 * looks up the fifteen child views by id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it. Only when every lookup succeeds does it
 * build the binding, with the root cast to ConstraintLayout. All fields are final and set once in
 * the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * <p>View binding for the new_fee_window_detail layout.</p>
 *
 * @apiNote Use {@link NewFeeWindowDetailBinding#inflate(LayoutInflater)}
 * or {@link NewFeeWindowDetailBinding#bind(View)} to create instance.
 */
public final class NewFeeWindowDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SmoothCheckBox feeAutoBuyCheck;

    @NonNull
    public final ImageView feeCancel;

    @NonNull
    public final FeeShowAnimView feeContainer;

    @NonNull
    public final FrameLayout flAutoBuy;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView ivBackToSingle;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final MaterialButton mbtnFeeOk;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvChapterBuyDesc;

    @NonNull
    public final TextView tvLabelNeedPay;

    @NonNull
    public final TextView tvNeedPay;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View windowBg;

    /**
     * The view passed to bind itself, not the result of a lookup; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public NewFeeWindowDetailBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull SmoothCheckBox feeAutoBuyCheck, @NonNull ImageView feeCancel, @NonNull FeeShowAnimView feeContainer, @NonNull FrameLayout flAutoBuy, @NonNull FrameLayout flTop, @NonNull ImageView ivBackToSingle, @NonNull MaterialProgressBar loadingProgress, @NonNull MaterialButton mbtnFeeOk, @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvChapterBuyDesc, @NonNull TextView tvLabelNeedPay, @NonNull TextView tvNeedPay, @NonNull TextView tvTitle, @NonNull View windowBg) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.feeAutoBuyCheck = feeAutoBuyCheck;
        this.feeCancel = feeCancel;
        this.feeContainer = feeContainer;
        this.flAutoBuy = flAutoBuy;
        this.flTop = flTop;
        this.ivBackToSingle = ivBackToSingle;
        this.loadingProgress = loadingProgress;
        this.mbtnFeeOk = mbtnFeeOk;
        this.nestedScrollView = nestedScrollView;
        this.tvChapterBuyDesc = tvChapterBuyDesc;
        this.tvLabelNeedPay = tvLabelNeedPay;
        this.tvNeedPay = tvNeedPay;
        this.tvTitle = tvTitle;
        this.windowBg = windowBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NewFeeWindowDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and gets no layout
        // params from a parent; the caller must add it to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFeeWindowDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params suited to that parent
        // from the layout's attributes without adding the view; addView below then attaches it
        // with them. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.new_fee_window_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view is attached, so if a lookup fails the root is already in parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static NewFeeWindowDetailBinding bind(@NonNull View rootView) {
        // Each lookup records the binding name of the first missing view for the error message.
        String missingId;
        // Each break jumps past the return to the throw, so the return at the end of the block is
        // the only normal exit. Example: if only window_bg is missing, the fourteen earlier
        // lookups succeed, missingId becomes "windowBg" and the message reads "Missing required
        // view with ID: windowBg".
        missingId: {
            ConstraintLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                missingId = "container";
                break missingId;
            }

            SmoothCheckBox feeAutoBuyCheck = rootView.findViewById(R.id.fee_auto_buy_check);
            if (feeAutoBuyCheck == null) {
                missingId = "feeAutoBuyCheck";
                break missingId;
            }

            ImageView feeCancel = rootView.findViewById(R.id.fee_cancel);
            if (feeCancel == null) {
                missingId = "feeCancel";
                break missingId;
            }

            FeeShowAnimView feeContainer = rootView.findViewById(R.id.fee_container);
            if (feeContainer == null) {
                missingId = "feeContainer";
                break missingId;
            }

            FrameLayout flAutoBuy = rootView.findViewById(R.id.fl_auto_buy);
            if (flAutoBuy == null) {
                missingId = "flAutoBuy";
                break missingId;
            }

            FrameLayout flTop = rootView.findViewById(R.id.fl_top);
            if (flTop == null) {
                missingId = "flTop";
                break missingId;
            }

            ImageView ivBackToSingle = rootView.findViewById(R.id.iv_back_to_single);
            if (ivBackToSingle == null) {
                missingId = "ivBackToSingle";
                break missingId;
            }

            // This id and tv_title are resolved through the storyaholic R class, not
            // com.torbedor.read.R. If either does not match the id in the layout, the lookup
            // returns null and bind throws.
            MaterialProgressBar loadingProgress = rootView.findViewById(com.torbedor.read.storyaholic.R.id.loading_progress);
            if (loadingProgress == null) {
                missingId = "loadingProgress";
                break missingId;
            }

            MaterialButton mbtnFeeOk = rootView.findViewById(R.id.mbtn_fee_ok);
            if (mbtnFeeOk == null) {
                missingId = "mbtnFeeOk";
                break missingId;
            }

            NestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
            if (nestedScrollView == null) {
                missingId = "nestedScrollView";
                break missingId;
            }

            TextView tvChapterBuyDesc = rootView.findViewById(R.id.tv_chapter_buy_desc);
            if (tvChapterBuyDesc == null) {
                missingId = "tvChapterBuyDesc";
                break missingId;
            }

            TextView tvLabelNeedPay = rootView.findViewById(R.id.tv_label_need_pay);
            if (tvLabelNeedPay == null) {
                missingId = "tvLabelNeedPay";
                break missingId;
            }

            TextView tvNeedPay = rootView.findViewById(R.id.tv_need_pay);
            if (tvNeedPay == null) {
                missingId = "tvNeedPay";
                break missingId;
            }

            TextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
            if (tvTitle == null) {
                missingId = "tvTitle";
                break missingId;
            }

            View windowBg = rootView.findViewById(R.id.window_bg);
            if (windowBg == null) {
                missingId = "windowBg";
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout; otherwise it
            // fails with a ClassCastException, not the NullPointerException below.
            return new NewFeeWindowDetailBinding((ConstraintLayout) rootView, container,
                    feeAutoBuyCheck, feeCancel, feeContainer, flAutoBuy, flTop, ivBackToSingle,
                    loadingProgress, mbtnFeeOk, nestedScrollView, tvChapterBuyDesc, tvLabelNeedPay,
                    tvNeedPay, tvTitle, windowBg);
        }
        // The message carries the binding's field name, not the XML id, for example "feeCancel"
        // rather than fee_cancel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
