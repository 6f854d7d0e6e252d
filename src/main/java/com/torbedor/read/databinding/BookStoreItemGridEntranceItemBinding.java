package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binding for book_store_item_grid_entrance_item, whose root is a FrameLayout rather than a
 * ConstraintLayout.
 */
public final class BookStoreItemGridEntranceItemBinding implements ViewBinding {
	@NonNull
	public final FrameLayout root;
	@NonNull
	public final AppCompatImageView ivCover;
	@NonNull
	public final AppCompatTextView tvName;

	public BookStoreItemGridEntranceItemBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivCover,
												@NonNull AppCompatTextView tvName) {
		this.root = root;
		this.ivCover = ivCover;
		this.tvName = tvName;
	}

	@NonNull
	@Override
	public FrameLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
																		@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.book_store_item_grid_entrance_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * The cover id comes from com.torbedor.read.storyaholic.R.id and the name id from
	 * R.id, and both must resolve inside rootView. Lookups run in field order, so if both are
	 * missing the message names "ivCover".
	 */
	public static @NonNull BookStoreItemGridEntranceItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "ivCover";
			final AppCompatImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
			if (ivCover == null) {
				break missingId;
			}
			missingId = "tvName";
			final AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
			if (tvName == null) {
				break missingId;
			}
			return new BookStoreItemGridEntranceItemBinding((FrameLayout) rootView, ivCover, tvName);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
