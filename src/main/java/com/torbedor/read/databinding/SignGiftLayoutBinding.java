/*
 * Gives typed access to the views of the sign_gift_layout resource, so callers read fields instead
 * of looking views up by id. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds each child by id and throws at the first one that is absent; otherwise it passes them
 * all to the constructor, which only stores them. Views come in suffixed sets: state texts and
 * mid-number texts run One to Six, day texts have an unsuffixed member and no Two, and mid images
 * and mid frames have an unsuffixed member and no Four. All fields are final, so one instance
 * stays tied to the views of one inflation.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SignGiftLayoutBinding implements ViewBinding {
    /**
     * The layout's outermost LinearLayout. bind receives it as a plain View and casts it only
     * after every child lookup has succeeded, so an absent child is reported before a root of the
     * wrong class.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up first in bind, so if this view is absent the error names it, whatever else is
     * absent too.
     */
    @NonNull
    public final LinearLayout signItemContentOne;

    @NonNull
    public final LinearLayout signItemContentTwo;

    /**
     * The content container whose name starts "signed" rather than "sign"; it is bound from
     * R.id.signed_item_content.
     */
    @NonNull
    public final LinearLayout signedItemContent;

    /**
     * Unsuffixed frame of the mid-layout set. Together with One, Two, Three, Five and Six it makes
     * six frames, because the set has no Four.
     */
    @NonNull
    public final FrameLayout signinItemMidLayout;

    @NonNull
    public final FrameLayout signinItemMidLayoutFive;

    @NonNull
    public final FrameLayout signinItemMidLayoutOne;

    @NonNull
    public final FrameLayout signinItemMidLayoutSix;

    @NonNull
    public final FrameLayout signinItemMidLayoutThree;

    @NonNull
    public final FrameLayout signinItemMidLayoutTwo;

    /**
     * The six state texts are bound from ids with a tv prefix, so when one is absent the error
     * names it by that id-based form, such as tvSignItemStateFive, not by this field's name.
     */
    @NonNull
    public final TextView signItemStateFive;

    @NonNull
    public final TextView signItemStateFour;

    @NonNull
    public final TextView signItemStateOne;

    @NonNull
    public final TextView signItemStateSix;

    @NonNull
    public final TextView signItemStateThree;

    @NonNull
    public final TextView signItemStateTwo;

    /**
     * Unsuffixed day text. The day set has One, Three, Four, Five and Six but no Two, so code that
     * walks days by suffix must treat this field as the sixth entry.
     */
    @NonNull
    public final TextView signinItemDay;

    @NonNull
    public final TextView signinItemDayFive;

    @NonNull
    public final TextView signinItemDayFour;

    @NonNull
    public final TextView signinItemDayOne;

    @NonNull
    public final TextView signinItemDaySix;

    @NonNull
    public final TextView signinItemDayThree;

    /**
     * Its id, tv_signin_item_mid_image, carries a tv prefix, but the view must be a
     * ShapeableImageView; the typed assignment in bind fails with ClassCastException if the layout
     * declares an unrelated class.
     */
    @NonNull
    public final ShapeableImageView signinItemMidImage;

    @NonNull
    public final ShapeableImageView signinItemMidImageFive;

    @NonNull
    public final ShapeableImageView signinItemMidImageOne;

    @NonNull
    public final ShapeableImageView signinItemMidImageSix;

    @NonNull
    public final ShapeableImageView signinItemMidImageThree;

    @NonNull
    public final ShapeableImageView signinItemMidImageTwo;

    /**
     * The mid-number texts are the only set here with all six suffixes and no unsuffixed member.
     */
    @NonNull
    public final TextView signinItemMidNumberFive;

    @NonNull
    public final TextView signinItemMidNumberFour;

    @NonNull
    public final TextView signinItemMidNumberOne;

    @NonNull
    public final TextView signinItemMidNumberSix;

    @NonNull
    public final TextView signinItemMidNumberThree;

    @NonNull
    public final TextView signinItemMidNumberTwo;

    public SignGiftLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout signItemContentOne, @NonNull LinearLayout signItemContentTwo,
            @NonNull LinearLayout signedItemContent, @NonNull FrameLayout signinItemMidLayout,
            @NonNull FrameLayout signinItemMidLayoutFive,
            @NonNull FrameLayout signinItemMidLayoutOne,
            @NonNull FrameLayout signinItemMidLayoutSix,
            @NonNull FrameLayout signinItemMidLayoutThree,
            @NonNull FrameLayout signinItemMidLayoutTwo, @NonNull TextView signItemStateFive,
            @NonNull TextView signItemStateFour, @NonNull TextView signItemStateOne,
            @NonNull TextView signItemStateSix, @NonNull TextView signItemStateThree,
            @NonNull TextView signItemStateTwo, @NonNull TextView signinItemDay,
            @NonNull TextView signinItemDayFive, @NonNull TextView signinItemDayFour,
            @NonNull TextView signinItemDayOne, @NonNull TextView signinItemDaySix,
            @NonNull TextView signinItemDayThree, @NonNull ShapeableImageView signinItemMidImage,
            @NonNull ShapeableImageView signinItemMidImageFive,
            @NonNull ShapeableImageView signinItemMidImageOne,
            @NonNull ShapeableImageView signinItemMidImageSix,
            @NonNull ShapeableImageView signinItemMidImageThree,
            @NonNull ShapeableImageView signinItemMidImageTwo,
            @NonNull TextView signinItemMidNumberFive, @NonNull TextView signinItemMidNumberFour,
            @NonNull TextView signinItemMidNumberOne, @NonNull TextView signinItemMidNumberSix,
            @NonNull TextView signinItemMidNumberThree,
            @NonNull TextView signinItemMidNumberTwo) {
        // Assignment only; no view is configured, measured or given a listener here.
        this.rootView = rootView;
        this.signItemContentOne = signItemContentOne;
        this.signItemContentTwo = signItemContentTwo;
        this.signedItemContent = signedItemContent;
        this.signinItemMidLayout = signinItemMidLayout;
        this.signinItemMidLayoutFive = signinItemMidLayoutFive;
        this.signinItemMidLayoutOne = signinItemMidLayoutOne;
        this.signinItemMidLayoutSix = signinItemMidLayoutSix;
        this.signinItemMidLayoutThree = signinItemMidLayoutThree;
        this.signinItemMidLayoutTwo = signinItemMidLayoutTwo;
        this.signItemStateFive = signItemStateFive;
        this.signItemStateFour = signItemStateFour;
        this.signItemStateOne = signItemStateOne;
        this.signItemStateSix = signItemStateSix;
        this.signItemStateThree = signItemStateThree;
        this.signItemStateTwo = signItemStateTwo;
        this.signinItemDay = signinItemDay;
        this.signinItemDayFive = signinItemDayFive;
        this.signinItemDayFour = signinItemDayFour;
        this.signinItemDayOne = signinItemDayOne;
        this.signinItemDaySix = signinItemDaySix;
        this.signinItemDayThree = signinItemDayThree;
        this.signinItemMidImage = signinItemMidImage;
        this.signinItemMidImageFive = signinItemMidImageFive;
        this.signinItemMidImageOne = signinItemMidImageOne;
        this.signinItemMidImageSix = signinItemMidImageSix;
        this.signinItemMidImageThree = signinItemMidImageThree;
        this.signinItemMidImageTwo = signinItemMidImageTwo;
        this.signinItemMidNumberFive = signinItemMidNumberFive;
        this.signinItemMidNumberFour = signinItemMidNumberFour;
        this.signinItemMidNumberOne = signinItemMidNumberOne;
        this.signinItemMidNumberSix = signinItemMidNumberSix;
        this.signinItemMidNumberThree = signinItemMidNumberThree;
        this.signinItemMidNumberTwo = signinItemMidNumberTwo;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout, so callers can use the root's
     * LinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes have no parent to produce
     * LayoutParams from. The caller must set LayoutParams when it later adds the root to a
     * container.
     */
    @NonNull
    public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater build LayoutParams of the parent's type from the root's
     * attributes. The fixed false argument keeps the inflater from attaching, so the returned view
     * is the layout's own root, not the parent, and bind gets the right view.
     */
    @NonNull
    public static SignGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sign_gift_layout, parent, false);
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException. The root is added before bind runs, so if bind then throws, the
        // view stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all 33 ids, whether it came from inflate or was
     * inflated elsewhere. findViewById also checks rootView itself. Lookups run in a fixed order,
     * so only the first absent view is reported, not all of them.
     */
    @NonNull
    public static SignGiftLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it needs; a failed lookup breaks out to the throw.
        int id;
        // Reassigned just before each lookup, so at the throw it holds the name of the lookup that
        // failed. Java accepts reading it there because every break is preceded by an assignment.
        String missingId;
        // Labeled block: a failed check breaks to the throw below, and full success leaves through
        // the return inside, so control never reaches the block's closing brace any other way.
        missingId: {
            // id only selects the view for findViewById; the exception message is built from
            // missingId alone, so the numeric id never appears in it.
            id = R.id.sign_item_content_one;
            missingId = "signItemContentOne";
            LinearLayout signItemContentOne = rootView.findViewById(id);
            if (signItemContentOne == null) {
                break missingId;
            }

            id = R.id.sign_item_content_two;
            missingId = "signItemContentTwo";
            LinearLayout signItemContentTwo = rootView.findViewById(id);
            if (signItemContentTwo == null) {
                break missingId;
            }

            id = R.id.signed_item_content;
            missingId = "signedItemContent";
            LinearLayout signedItemContent = rootView.findViewById(id);
            if (signedItemContent == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout;
            missingId = "signinItemMidLayout";
            FrameLayout signinItemMidLayout = rootView.findViewById(id);
            if (signinItemMidLayout == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout_five;
            missingId = "signinItemMidLayoutFive";
            FrameLayout signinItemMidLayoutFive = rootView.findViewById(id);
            if (signinItemMidLayoutFive == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout_one;
            missingId = "signinItemMidLayoutOne";
            FrameLayout signinItemMidLayoutOne = rootView.findViewById(id);
            if (signinItemMidLayoutOne == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout_six;
            missingId = "signinItemMidLayoutSix";
            FrameLayout signinItemMidLayoutSix = rootView.findViewById(id);
            if (signinItemMidLayoutSix == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout_three;
            missingId = "signinItemMidLayoutThree";
            FrameLayout signinItemMidLayoutThree = rootView.findViewById(id);
            if (signinItemMidLayoutThree == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout_two;
            missingId = "signinItemMidLayoutTwo";
            FrameLayout signinItemMidLayoutTwo = rootView.findViewById(id);
            if (signinItemMidLayoutTwo == null) {
                break missingId;
            }

            // From here the reported names follow the ids' tv prefix. For example,
            // R.id.tv_sign_item_state_five is reported as tvSignItemStateFive, while the field is
            // signItemStateFive.
            id = R.id.tv_sign_item_state_five;
            missingId = "tvSignItemStateFive";
            TextView signItemStateFive = rootView.findViewById(id);
            if (signItemStateFive == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state_four;
            missingId = "tvSignItemStateFour";
            TextView signItemStateFour = rootView.findViewById(id);
            if (signItemStateFour == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state_one;
            missingId = "tvSignItemStateOne";
            TextView signItemStateOne = rootView.findViewById(id);
            if (signItemStateOne == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state_six;
            missingId = "tvSignItemStateSix";
            TextView signItemStateSix = rootView.findViewById(id);
            if (signItemStateSix == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state_three;
            missingId = "tvSignItemStateThree";
            TextView signItemStateThree = rootView.findViewById(id);
            if (signItemStateThree == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state_two;
            missingId = "tvSignItemStateTwo";
            TextView signItemStateTwo = rootView.findViewById(id);
            if (signItemStateTwo == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day;
            missingId = "tvSigninItemDay";
            TextView signinItemDay = rootView.findViewById(id);
            if (signinItemDay == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day_five;
            missingId = "tvSigninItemDayFive";
            TextView signinItemDayFive = rootView.findViewById(id);
            if (signinItemDayFive == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day_four;
            missingId = "tvSigninItemDayFour";
            TextView signinItemDayFour = rootView.findViewById(id);
            if (signinItemDayFour == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day_one;
            missingId = "tvSigninItemDayOne";
            TextView signinItemDayOne = rootView.findViewById(id);
            if (signinItemDayOne == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day_six;
            missingId = "tvSigninItemDaySix";
            TextView signinItemDaySix = rootView.findViewById(id);
            if (signinItemDaySix == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day_three;
            missingId = "tvSigninItemDayThree";
            TextView signinItemDayThree = rootView.findViewById(id);
            if (signinItemDayThree == null) {
                break missingId;
            }

            // findViewById returns its result typed by the assignment target. A view with this id
            // that is not a ShapeableImageView throws ClassCastException here instead of taking
            // the break path.
            id = R.id.tv_signin_item_mid_image;
            missingId = "tvSigninItemMidImage";
            ShapeableImageView signinItemMidImage = rootView.findViewById(id);
            if (signinItemMidImage == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image_five;
            missingId = "tvSigninItemMidImageFive";
            ShapeableImageView signinItemMidImageFive = rootView.findViewById(id);
            if (signinItemMidImageFive == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image_one;
            missingId = "tvSigninItemMidImageOne";
            ShapeableImageView signinItemMidImageOne = rootView.findViewById(id);
            if (signinItemMidImageOne == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image_six;
            missingId = "tvSigninItemMidImageSix";
            ShapeableImageView signinItemMidImageSix = rootView.findViewById(id);
            if (signinItemMidImageSix == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image_three;
            missingId = "tvSigninItemMidImageThree";
            ShapeableImageView signinItemMidImageThree = rootView.findViewById(id);
            if (signinItemMidImageThree == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image_two;
            missingId = "tvSigninItemMidImageTwo";
            ShapeableImageView signinItemMidImageTwo = rootView.findViewById(id);
            if (signinItemMidImageTwo == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_five;
            missingId = "tvSigninItemMidNumberFive";
            TextView signinItemMidNumberFive = rootView.findViewById(id);
            if (signinItemMidNumberFive == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_four;
            missingId = "tvSigninItemMidNumberFour";
            TextView signinItemMidNumberFour = rootView.findViewById(id);
            if (signinItemMidNumberFour == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_one;
            missingId = "tvSigninItemMidNumberOne";
            TextView signinItemMidNumberOne = rootView.findViewById(id);
            if (signinItemMidNumberOne == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_six;
            missingId = "tvSigninItemMidNumberSix";
            TextView signinItemMidNumberSix = rootView.findViewById(id);
            if (signinItemMidNumberSix == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_three;
            missingId = "tvSigninItemMidNumberThree";
            TextView signinItemMidNumberThree = rootView.findViewById(id);
            if (signinItemMidNumberThree == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number_two;
            missingId = "tvSigninItemMidNumberTwo";
            TextView signinItemMidNumberTwo = rootView.findViewById(id);
            if (signinItemMidNumberTwo == null) {
                break missingId;
            }

            // Reached only when all 33 lookups returned non-null views. The cast of rootView to
            // LinearLayout happens here, last, so a root of another class surfaces as
            // ClassCastException only once every child has been found.
            return new SignGiftLayoutBinding((LinearLayout) rootView, signItemContentOne,
                signItemContentTwo, signedItemContent, signinItemMidLayout,
                signinItemMidLayoutFive, signinItemMidLayoutOne, signinItemMidLayoutSix,
                signinItemMidLayoutThree, signinItemMidLayoutTwo, signItemStateFive,
                signItemStateFour, signItemStateOne, signItemStateSix, signItemStateThree,
                signItemStateTwo, signinItemDay, signinItemDayFive, signinItemDayFour,
                signinItemDayOne, signinItemDaySix, signinItemDayThree, signinItemMidImage,
                signinItemMidImageFive, signinItemMidImageOne, signinItemMidImageSix,
                signinItemMidImageThree, signinItemMidImageTwo, signinItemMidNumberFive,
                signinItemMidNumberFour, signinItemMidNumberOne, signinItemMidNumberSix,
                signinItemMidNumberThree, signinItemMidNumberTwo);
        }
        // Reached only through a break. If signedItemContent is the first absent view, the message
        // reads "Missing required view with ID: signedItemContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
