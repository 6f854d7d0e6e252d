/*
 * Binds a row layout holding four leaderboard entries, each described by
 * BookStoreItemLeaderboardItemBinding. bind finds each included entry view by id and binds it
 * right away with the nested class. The resulting object gives typed access to each entry's cover,
 * name, number and tag views through bookItem1 to bookItem4. Lookups and nested binds alternate,
 * and the first failure ends the whole bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemLeaderboard4ItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final BookStoreItemLeaderboardItemBinding bookItem1;
	@NonNull
	public final BookStoreItemLeaderboardItemBinding bookItem2;
	@NonNull
	public final BookStoreItemLeaderboardItemBinding bookItem3;
	@NonNull
	public final BookStoreItemLeaderboardItemBinding bookItem4;

	public BookStoreItemLeaderboard4ItemBinding(@NonNull ConstraintLayout root,
												@NonNull BookStoreItemLeaderboardItemBinding bookItem1,
												@NonNull BookStoreItemLeaderboardItemBinding bookItem2,
												@NonNull BookStoreItemLeaderboardItemBinding bookItem3,
												@NonNull BookStoreItemLeaderboardItemBinding bookItem4) {
		this.root = root;
		this.bookItem1 = bookItem1;
		this.bookItem2 = bookItem2;
		this.bookItem3 = bookItem3;
		this.bookItem4 = bookItem4;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater,
																		@Nullable ViewGroup parent, boolean attachToParent) {
		// Because inflation uses attachToRoot false and attaching goes through addView, parent
		// must be non-null whenever attachToParent is true.
		View root = inflater.inflate(R.layout.book_store_item_leaderboard_4_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static @NonNull BookStoreItemLeaderboard4ItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "bookItem1";
			// The entry is found as a plain View because its own binding resolves its children and
			// casts its root.
			View bookItem1 = rootView.findViewById(R.id.book_item_1);
			if (bookItem1 == null) {
				break missingId;
			}
			// The nested bind runs before bookItem2 is looked up, so a defect inside an entry
			// surfaces first. For example, if book_item_1 lacks tv_num, the NullPointerException
			// names "tvNum" and the outer missingId is never used. The nested bind also casts the
			// entry root to ConstraintLayout.
			final BookStoreItemLeaderboardItemBinding viewBookItem1 = BookStoreItemLeaderboardItemBinding.bind(bookItem1);
			missingId = "bookItem2";
			View bookItem2 = rootView.findViewById(R.id.book_item_2);
			if (bookItem2 == null) {
				break missingId;
			}
			final BookStoreItemLeaderboardItemBinding viewBookItem2 = BookStoreItemLeaderboardItemBinding.bind(bookItem2);
			missingId = "bookItem3";
			View bookItem3 = rootView.findViewById(R.id.book_item_3);
			if (bookItem3 == null) {
				break missingId;
			}
			final BookStoreItemLeaderboardItemBinding viewBookItem3 = BookStoreItemLeaderboardItemBinding.bind(bookItem3);
			missingId = "bookItem4";
			View bookItem4 = rootView.findViewById(R.id.book_item_4);
			if (bookItem4 == null) {
				break missingId;
			}
			final BookStoreItemLeaderboardItemBinding viewBookItem4 = BookStoreItemLeaderboardItemBinding.bind(bookItem4);
			// All four nested bindings are complete at this point, and the outer root must also be
			// a ConstraintLayout for the cast to succeed.
			return new BookStoreItemLeaderboard4ItemBinding((ConstraintLayout) rootView, viewBookItem1,
					viewBookItem2, viewBookItem3, viewBookItem4);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
