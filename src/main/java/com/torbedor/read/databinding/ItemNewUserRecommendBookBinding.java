/*
 * Binds the item_new_user_recommend_book layout, a RelativeLayout root with two
 * AppCompatImageViews and two AppCompatTextViews. Either inflate overload builds the tree and
 * calls bind. bind finds the four children by id in order, stops at the first missing one and
 * throws a NullPointerException carrying that view's name. The field names differ from the ids
 * behind them: bookName holds tv_item_bookName and desc holds tv_item_des.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemNewUserRecommendBookBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView bookBg;

    @NonNull
    public final AppCompatImageView bookCoverRotate;

    @NonNull
    public final AppCompatTextView bookName;

    @NonNull
    public final AppCompatTextView desc;

    public ItemNewUserRecommendBookBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView bookBg, @NonNull AppCompatImageView bookCoverRotate,
            @NonNull AppCompatTextView bookName, @NonNull AppCompatTextView desc) {
        this.rootView = rootView;
        this.bookBg = bookBg;
        this.bookCoverRotate = bookCoverRotate;
        this.bookName = bookName;
        this.desc = desc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_new_user_recommend_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewUserRecommendBookBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Every lookup here uses the imported R.id. A missing view breaks out of the block with
        // its name, so the throw below reports only the first gap, for example "ivBookCoverRotate"
        // when the background image exists but the rotated cover does not.
        missingId: {
            id = R.id.iv_book_bg;
            AppCompatImageView ivBookBg = rootView.findViewById(id);
            if (ivBookBg == null) {
                missingId = "ivBookBg";
                break missingId;
            }

            id = R.id.iv_book_cover_rotate;
            AppCompatImageView ivBookCoverRotate = rootView.findViewById(id);
            if (ivBookCoverRotate == null) {
                missingId = "ivBookCoverRotate";
                break missingId;
            }

            id = R.id.tv_item_bookName;
            AppCompatTextView tvItemBookName = rootView.findViewById(id);
            if (tvItemBookName == null) {
                missingId = "tvItemBookName";
                break missingId;
            }

            id = R.id.tv_item_des;
            AppCompatTextView tvItemDes = rootView.findViewById(id);
            if (tvItemDes == null) {
                missingId = "tvItemDes";
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other root type
            // throws a ClassCastException here, after all four children were already found.
            return new ItemNewUserRecommendBookBinding((RelativeLayout) rootView, ivBookBg,
                    ivBookCoverRotate, tvItemBookName, tvItemDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
