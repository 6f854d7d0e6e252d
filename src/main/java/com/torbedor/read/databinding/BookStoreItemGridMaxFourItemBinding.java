/*
 * Holds the cover and name views of one book_store_item_grid_max_four_item cell, taken from a
 * ConstraintLayout root. inflate creates the cell and delegates to bind, which throws
 * NullPointerException naming the first absent view. A binding that is returned therefore has all
 * three fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ShapeableImageView ivCover;
	@NonNull
	public final AppCompatTextView tvName;

	public BookStoreItemGridMaxFourItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView ivCover,
											   @NonNull AppCompatTextView tvName) {
		this.root = root;
		this.ivCover = ivCover;
		this.tvName = tvName;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater,
																	   @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent, when given, only supplies layout parameters here because attachToRoot is
		// false. Attaching is done by addView below and needs parent to be non-null when
		// attachToParent is true.
		View root = inflater.inflate(R.layout.book_store_item_grid_max_four_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Reads iv_cover from com.torbedor.read.storyaholic.R.id and tv_name from R.id. A
	 * view found under the id but of another type fails with ClassCastException at the assignment,
	 * not with the missing-view message.
	 */
	public static @NonNull BookStoreItemGridMaxFourItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			// If both iv_cover and tv_name are absent, only "ivCover" is reported, because the
			// lookups stop at the first failure.
			missingId = "ivCover";
			final ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
			if (ivCover == null) {
				break missingId;
			}
			missingId = "tvName";
			final AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
			if (tvName == null) {
				break missingId;
			}
			// rootView itself must be a ConstraintLayout for this cast to succeed.
			return new BookStoreItemGridMaxFourItemBinding((ConstraintLayout) rootView, ivCover, tvName);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
