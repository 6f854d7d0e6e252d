/*
 * Wraps the views of the book_store_hor_book_item layout in one object with typed, final fields,
 * so callers reach the cover image and two text views without repeated lookups. Both inflate
 * overloads end in bind, which looks up the views and builds the instance. bind can also be called
 * directly on a view that was inflated elsewhere.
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

public final class BookStoreHorBookItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ShapeableImageView ivCover;
	@NonNull
	public final AppCompatTextView tvName;
	@NonNull
	public final AppCompatTextView tvTag;

	public BookStoreHorBookItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView ivCover,
									   @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTag) {
		this.root = root;
		this.ivCover = ivCover;
		this.tvName = tvName;
		this.tvTag = tvTag;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreHorBookItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreHorBookItemBinding inflate(@NonNull LayoutInflater inflater,
															   @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed with attachToRoot false, so the layout's own parameters are
		// generated for that parent while this method controls when the view is added. When
		// attachToParent is true, parent must not be null, or addView throws NullPointerException.
		View root = inflater.inflate(R.layout.book_store_hor_book_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static @NonNull BookStoreHorBookItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "ivCover";
			// The cover id is read from com.torbedor.read.storyaholic.R.id, while both text ids
			// come from R.id.
			final ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
			if (ivCover == null) {
				break missingId;
			}
			missingId = "tvName";
			final AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
			if (tvName == null) {
				break missingId;
			}
			missingId = "tvTag";
			final AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
			if (tvTag == null) {
				break missingId;
			}
			// rootView must be a ConstraintLayout, or this cast throws ClassCastException instead
			// of the missing-view message.
			return new BookStoreHorBookItemBinding((ConstraintLayout) rootView, ivCover, tvName, tvTag);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
