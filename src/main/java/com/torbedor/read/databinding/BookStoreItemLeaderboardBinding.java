/*
 * Binds the book_store_item_leaderboard layout: a ConstraintLayout root with a Flow helper, a
 * ShapeableImageView, a RecyclerView, two text views and an ImageView. inflate produces the view,
 * and bind resolves it into one object whose public final fields callers use directly. Lookups
 * stop at the first absent view, and the NullPointerException carries that view's field name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final Flow flowGroup;
	@NonNull
	public final ShapeableImageView rankTopBackId;
	@NonNull
	public final RecyclerView rvContainer;
	@NonNull
	public final AppCompatTextView tvStoreItemBar;
	@NonNull
	public final AppCompatTextView tvStoreItemMore;
	@NonNull
	public final ImageView tvStoreItemMoreImg;

	public BookStoreItemLeaderboardBinding(@NonNull ConstraintLayout root, @NonNull Flow flowGroup,
										   @NonNull ShapeableImageView rankTopBackId, @NonNull RecyclerView rvContainer,
										   @NonNull AppCompatTextView tvStoreItemBar, @NonNull AppCompatTextView tvStoreItemMore,
										   @NonNull ImageView tvStoreItemMoreImg) {
		this.root = root;
		this.flowGroup = flowGroup;
		this.rankTopBackId = rankTopBackId;
		this.rvContainer = rvContainer;
		this.tvStoreItemBar = tvStoreItemBar;
		this.tvStoreItemMore = tvStoreItemMore;
		this.tvStoreItemMoreImg = tvStoreItemMoreImg;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}

	public static @NonNull BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static @NonNull BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
																   @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout parameters here. Attachment happens through addView,
		// which requires a non-null parent when attachToParent is true.
		View root = inflater.inflate(R.layout.book_store_item_leaderboard, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Six lookups run in field order, and the first absent one is reported. rvContainer's id is
	 * read from com.torbedor.read.storyaholic.R.id and all others from R.id, so ids
	 * from both classes must be present in this layout.
	 */
	public static @NonNull BookStoreItemLeaderboardBinding bind(@NonNull View rootView) {
		// Leaves the block with the name of the first view that is missing.
		String missingId;
		missingId:
		{
			missingId = "flowGroup";
			final Flow flowGroup = rootView.findViewById(R.id.flow_group);
			if (flowGroup == null) {
				break missingId;
			}
			missingId = "rankTopBackId";
			// rankTopBackId must be a ShapeableImageView or a subclass. A view of another type
			// under this id fails with ClassCastException instead of the missing-view message.
			final ShapeableImageView rankTopBackId = rootView.findViewById(R.id.rank_top_back_id);
			if (rankTopBackId == null) {
				break missingId;
			}
			missingId = "rvContainer";
			// The RecyclerView is only looked up here; bind sets no adapter or layout manager on
			// it, so the code holding the binding must do that.
			final RecyclerView rvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_container);
			if (rvContainer == null) {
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
			// As with the other fields, a null here leaves missingId as "tvStoreItemMoreImg". For
			// a layout with every view except this one, five lookups succeed before the throw.
			final ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
			if (tvStoreItemMoreImg == null) {
				break missingId;
			}
			// This is reached only when all six lookups succeed, and the cast requires rootView to
			// be a ConstraintLayout.
			return new BookStoreItemLeaderboardBinding((ConstraintLayout) rootView, flowGroup,
					rankTopBackId, rvContainer, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
