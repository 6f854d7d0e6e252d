/*
 * Binds one leaderboard entry: a ConstraintLayout root with a cover image and three text views.
 * BookStoreItemLeaderboard4ItemBinding also calls bind on each of its four entry views. A failure
 * inside a four-entry row is therefore reported by this class's lookups and error messages.
 * inflate is for callers that create a single entry on its own.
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

public final class BookStoreItemLeaderboardItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ShapeableImageView ivCover;
	@NonNull
	public final AppCompatTextView tvName;
	@NonNull
	public final AppCompatTextView tvNum;
	@NonNull
	public final AppCompatTextView tvTag;

	public BookStoreItemLeaderboardItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView ivCover,
											   @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNum,
											   @NonNull AppCompatTextView tvTag) {
		this.root = root;
		this.ivCover = ivCover;
		this.tvName = tvName;
		this.tvNum = tvNum;
		this.tvTag = tvTag;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
																	   @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so addView below decides attachment, and parent must be non-null
		// when attachToParent is true.
		View root = inflater.inflate(R.layout.book_store_item_leaderboard_item, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	public static @NonNull BookStoreItemLeaderboardItemBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "ivCover";
			// The cover id comes from com.torbedor.read.storyaholic.R.id, unlike the three text
			// ids, which come from R.id. An entry layout must carry that id for this lookup to
			// succeed.
			final ShapeableImageView ivCover = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_cover);
			if (ivCover == null) {
				break missingId;
			}
			missingId = "tvName";
			final AppCompatTextView tvName = rootView.findViewById(R.id.tv_name);
			if (tvName == null) {
				break missingId;
			}
			missingId = "tvNum";
			// Nested use reports only the inner name. For example, a row whose third entry lacks
			// tv_num fails with "Missing required view with ID: tvNum", without saying which
			// entry.
			final AppCompatTextView tvNum = rootView.findViewById(R.id.tv_num);
			if (tvNum == null) {
				break missingId;
			}
			missingId = "tvTag";
			final AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
			if (tvTag == null) {
				break missingId;
			}
			// The root cast means every entry view, including those found inside a four-entry row,
			// must be a ConstraintLayout.
			return new BookStoreItemLeaderboardItemBinding((ConstraintLayout) rootView, ivCover, tvName,
					tvNum, tvTag);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
