package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binds layout tts_notification_bar, whose root must be a RelativeLayout. The two buttons, the
 * cover, the button row and both texts are all required.
 */
public final class TtsNotificationBarBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageButton exitButton;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    public TtsNotificationBarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton exitButton,
            @NonNull ImageButton playButton,
            @NonNull ImageView coverImage,
            @NonNull LinearLayout buttonLayout,
            @NonNull TextView messageText,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.playButton = playButton;
        this.coverImage = coverImage;
        this.buttonLayout = buttonLayout;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static TtsNotificationBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated RelativeLayout rather than parent, so the cast
        // in bind holds.
        View root = inflater.inflate(R.layout.tts_notification_bar, parent, false);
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
    public static TtsNotificationBarBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            // The exit button is looked up first. If several views are absent, only the earliest
            // in this order is named in the exception.
            id = R.id.btn_notification_exit;
            missingId = "btnNotificationExit";
            ImageButton exitButton = root.findViewById(id);
            if (exitButton == null) {
                break missingView;
            }

            id = R.id.btn_notification_play;
            missingId = "btnNotificationPlay";
            // Both buttons must be ImageButton; a plain ImageView under these IDs throws
            // ClassCastException.
            ImageButton playButton = root.findViewById(id);
            if (playButton == null) {
                break missingView;
            }

            id = R.id.img_notification_cover;
            missingId = "imgNotificationCover";
            ImageView coverImage = root.findViewById(id);
            if (coverImage == null) {
                break missingView;
            }

            id = R.id.layout_notification_btn;
            missingId = "layoutNotificationBtn";
            // The button row must be a LinearLayout; any other container type fails here with
            // ClassCastException.
            LinearLayout buttonLayout = root.findViewById(id);
            if (buttonLayout == null) {
                break missingView;
            }

            id = R.id.tex_notification_msg;
            missingId = "texNotificationMsg";
            TextView messageText = root.findViewById(id);
            if (messageText == null) {
                break missingView;
            }

            id = R.id.tex_notification_titile;
            // The message keeps the ID's spelling, "texNotificationTitile", which differs from the
            // field name titleText.
            missingId = "texNotificationTitile";
            TextView titleText = root.findViewById(id);
            if (titleText == null) {
                break missingView;
            }

            // The cast fails for any root that is not a RelativeLayout.
            return new TtsNotificationBarBinding((RelativeLayout) root, exitButton, playButton,
                    coverImage, buttonLayout, messageText, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
