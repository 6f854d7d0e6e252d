/*
 * Binds the read_group_gallery content, which can only be inflated into an existing parent: two
 * text views and a Gallery found under that parent. The two-argument inflate attaches the layout
 * to parent and then hands parent itself to bind, so getRoot returns the caller's container rather
 * than a new view. bind looks up each child by ID in a fixed order and throws at the first one it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadGroupGalleryBinding implements ViewBinding {
    /**
     * After inflate, this is the parent that was passed in; bind stores whatever view it receives
     * without casting, so any View type is accepted.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView boxSubject;

    @NonNull
    public final TextView boxSubjectValue;

    @NonNull
    public final Gallery groupGallery;

    public ReadGroupGalleryBinding(@NonNull View rootView, @NonNull TextView boxSubject, @NonNull TextView boxSubjectValue, @NonNull Gallery groupGallery) {
        this.rootView = rootView;
        this.boxSubject = boxSubject;
        this.boxSubjectValue = boxSubjectValue;
        this.groupGallery = groupGallery;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadGroupGalleryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no detached overload, so a parent is required; a null one is rejected before
        // anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.read_group_gallery, parent);
        // The lookups run from the parent, so they also search any views the parent held before
        // this inflate.
        return bind(parent);
    }

    @NonNull
    public static ReadGroupGalleryBinding bind(@NonNull View rootView) {

        // missingId holds the name used in the error message, so the message reports which lookup
        // failed.
        String missingId;
        final TextView boxSubject = rootView.findViewById(R.id.box_subject);
        if (boxSubject == null) {
            missingId = "boxSubject";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView boxSubjectValue = rootView.findViewById(R.id.box_subject_value);
        if (boxSubjectValue == null) {
            missingId = "boxSubjectValue";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final Gallery groupGallery = rootView.findViewById(R.id.group_gallery_id);
        if (groupGallery == null) {
            // The message uses groupGalleryId, which follows the resource ID group_gallery_id
            // rather than the field name groupGallery.
            missingId = "groupGalleryId";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ReadGroupGalleryBinding(rootView, boxSubject, boxSubjectValue, groupGallery);
    }
}
