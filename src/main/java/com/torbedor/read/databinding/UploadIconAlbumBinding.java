package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

/**
 * Binds layout upload_icon_album, whose root must be a LinearLayout. It holds a title bar of
 * public_* views plus a grid and a no-photo panel, and all nine views are required.
 */
public final class UploadIconAlbumBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ThemeRelativeLayout publicTitleLayout;

    @NonNull
    public final ImageView_EX_TH publicTopBtnLeft;

    @NonNull
    public final TitleTextView publicTopBtnRight;

    @NonNull
    public final LinearLayout publicTopLeft;

    @NonNull
    public final LinearLayout publicTopRight;

    @NonNull
    public final TitleTextView publicTopText;

    @NonNull
    public final GridView uploadIconGridview;

    @NonNull
    public final LinearLayout uploadIconNoPhotoLayout;

    @NonNull
    public final TextView uploadIconNoPhotoText;

    public UploadIconAlbumBinding(
            @NonNull LinearLayout rootView,
            @NonNull ThemeRelativeLayout publicTitleLayout,
            @NonNull ImageView_EX_TH publicTopBtnLeft,
            @NonNull TitleTextView publicTopBtnRight,
            @NonNull LinearLayout publicTopLeft,
            @NonNull LinearLayout publicTopRight,
            @NonNull TitleTextView publicTopText,
            @NonNull GridView uploadIconGridview,
            @NonNull LinearLayout uploadIconNoPhotoLayout,
            @NonNull TextView uploadIconNoPhotoText
    ) {
        this.rootView = rootView;
        this.publicTitleLayout = publicTitleLayout;
        this.publicTopBtnLeft = publicTopBtnLeft;
        this.publicTopBtnRight = publicTopBtnRight;
        this.publicTopLeft = publicTopLeft;
        this.publicTopRight = publicTopRight;
        this.publicTopText = publicTopText;
        this.uploadIconGridview = uploadIconGridview;
        this.uploadIconNoPhotoLayout = uploadIconNoPhotoLayout;
        this.uploadIconNoPhotoText = uploadIconNoPhotoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate a new view hierarchy from the specified xml resource without attaching it to a parent.
     *
     * @param inflater The {@link LayoutInflater} used to inflate the view
     * @return the binding of the new view hierarchy
     */
    @NonNull
    public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static UploadIconAlbumBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps root as the inflated LinearLayout rather than parent, so the cast in
        // bind holds.
        View root = inflater.inflate(R.layout.upload_icon_album, parent, false);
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
    public static UploadIconAlbumBinding bind(@NonNull View root) {
        // The name of each view is recorded before its lookup so a missing one can be reported.
        int id;
        String missingId;
        missingView:
        {
            id = R.id.public_title_layout_ID;
            // Camel-casing keeps the ID's own capitals: "public_title_layout_ID" becomes
            // "publicTitleLayoutID", and "public_top_text_Id" becomes "publicTopTextId".
            missingId = "publicTitleLayoutID";
            // ThemeRelativeLayout, ImageView_EX_TH and TitleTextView are project classes. A view
            // of another class under these IDs throws ClassCastException rather than being
            // reported as missing.
            ThemeRelativeLayout publicTitleLayout = root.findViewById(id);
            if (publicTitleLayout == null) {
                break missingView;
            }

            id = R.id.public_top_btn_l;
            // The message keeps the short ID form, "publicTopBtnL", while the field spells out
            // publicTopBtnLeft.
            missingId = "publicTopBtnL";
            ImageView_EX_TH publicTopBtnLeft = root.findViewById(id);
            if (publicTopBtnLeft == null) {
                break missingView;
            }

            id = R.id.public_top_btn_r;
            missingId = "publicTopBtnR";
            TitleTextView publicTopBtnRight = root.findViewById(id);
            if (publicTopBtnRight == null) {
                break missingView;
            }

            id = R.id.public_top_left;
            missingId = "publicTopLeft";
            LinearLayout publicTopLeft = root.findViewById(id);
            if (publicTopLeft == null) {
                break missingView;
            }

            // publicTopLeft and publicTopRight must be LinearLayout, while the buttons inside the
            // title bar use their own project types.
            id = R.id.public_top_right;
            missingId = "publicTopRight";
            LinearLayout publicTopRight = root.findViewById(id);
            if (publicTopRight == null) {
                break missingView;
            }

            id = R.id.public_top_text_Id;
            missingId = "publicTopTextId";
            TitleTextView publicTopText = root.findViewById(id);
            if (publicTopText == null) {
                break missingView;
            }

            id = R.id.upload_icon_gridview;
            missingId = "uploadIconGridview";
            // The grid and the no-photo panel are both required, so the layout must contain both
            // even if only one is visible at a time.
            GridView uploadIconGridview = root.findViewById(id);
            if (uploadIconGridview == null) {
                break missingView;
            }

            id = R.id.upload_icon_no_photo_ll;
            // The message uses "uploadIconNoPhotoLl" from the ID, while the field is
            // uploadIconNoPhotoLayout.
            missingId = "uploadIconNoPhotoLl";
            LinearLayout uploadIconNoPhotoLayout = root.findViewById(id);
            if (uploadIconNoPhotoLayout == null) {
                break missingView;
            }

            id = R.id.upload_icon_no_photo_tv;
            missingId = "uploadIconNoPhotoTv";
            TextView uploadIconNoPhotoText = root.findViewById(id);
            if (uploadIconNoPhotoText == null) {
                break missingView;
            }

            // The cast fails for any root that is not a LinearLayout, even when all nine IDs are
            // found.
            return new UploadIconAlbumBinding((LinearLayout) root, publicTitleLayout, publicTopBtnLeft,
                    publicTopBtnRight, publicTopLeft, publicTopRight, publicTopText,
                    uploadIconGridview, uploadIconNoPhotoLayout, uploadIconNoPhotoText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
