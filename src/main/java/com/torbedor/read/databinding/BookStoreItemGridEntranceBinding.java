/*
 * Gives typed access to the book_store_item_grid_entrance layout, whose root is a ConstraintLayout
 * holding one Flow helper. inflate inflates the layout and hands it to bind. bind looks up the
 * Flow and builds the binding, and throws NullPointerException naming "flowGroup" when the Flow is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final Flow flowGroup;

	public BookStoreItemGridEntranceBinding(@NonNull ConstraintLayout root, @NonNull Flow flowGroup) {
		this.root = root;
		this.flowGroup = flowGroup;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater,
																	@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching still gives the root layout params suited to
		// that parent. addView then attaches it only on request, which needs a non-null parent.
		View root = inflater.inflate(R.layout.book_store_item_grid_entrance, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static @NonNull BookStoreItemGridEntranceBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "flowGroup";
			final Flow flowGroup = rootView.findViewById(R.id.flow_group);
			if (flowGroup == null) {
				break missingId;
			}
			// The cast requires the layout's root to be a ConstraintLayout; any other root type
			// throws ClassCastException here.
			return new BookStoreItemGridEntranceBinding((ConstraintLayout) rootView, flowGroup);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
