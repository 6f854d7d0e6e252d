/*
 * Binds the book_store_item_grid_max_four layout: a ConstraintLayout root with a Flow helper, two
 * text views and an image view. Either inflate overload produces the view and passes it to bind.
 * bind fetches the four children in field order and returns them in one holder whose fields cannot
 * be reassigned.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final Flow flowGroup;
	@NonNull
	public final AppCompatTextView tvStoreItemBar;
	@NonNull
	public final AppCompatTextView tvStoreItemMore;
	@NonNull
	public final ImageView tvStoreItemMoreImg;

	public BookStoreItemGridMaxFourBinding(@NonNull ConstraintLayout root, @NonNull Flow flowGroup,
										   @NonNull AppCompatTextView tvStoreItemBar, @NonNull AppCompatTextView tvStoreItemMore,
										   @NonNull ImageView tvStoreItemMoreImg) {
		this.root = root;
		this.flowGroup = flowGroup;
		this.tvStoreItemBar = tvStoreItemBar;
		this.tvStoreItemMore = tvStoreItemMore;
		this.tvStoreItemMoreImg = tvStoreItemMoreImg;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater,
																   @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent while attachToRoot is false lets the inflater give the root layout params
		// for that parent. addView runs only when attachToParent is true, so parent is required in
		// that case.
		View root = inflater.inflate(R.layout.book_store_item_grid_max_four, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static @NonNull BookStoreItemGridMaxFourBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			// Each name is set before its lookup, so on a failed lookup missingId already holds
			// that view's name. For example, a layout lacking both tv_store_item_more and
			// tv_store_item_more_img gets a message ending in "tvStoreItemMore".
			missingId = "flowGroup";
			final Flow flowGroup = rootView.findViewById(R.id.flow_group);
			if (flowGroup == null) {
				break missingId;
			}
			missingId = "tvStoreItemBar";
			final AppCompatTextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
			if (tvStoreItemBar == null) {
				break missingId;
			}
			missingId = "tvStoreItemMore";
			final AppCompatTextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
			if (tvStoreItemMore == null) {
				break missingId;
			}
			missingId = "tvStoreItemMoreImg";
			// tvStoreItemMoreImg is typed as a plain ImageView, so any ImageView subclass under
			// this id passes the assignment.
			final ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
			if (tvStoreItemMoreImg == null) {
				break missingId;
			}
			// The cast assumes the layout root is a ConstraintLayout; a different root type throws
			// ClassCastException rather than the missing-view message.
			return new BookStoreItemGridMaxFourBinding((ConstraintLayout) rootView, flowGroup,
					tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
