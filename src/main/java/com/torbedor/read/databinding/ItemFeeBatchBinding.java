/*
 * Holds typed references to the views of the item_fee_batch layout: a FrameLayout root plus two
 * TextViews. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * child by id and throws a NullPointerException naming the first child it cannot find. The
 * instance keeps no other state, so it stays valid for as long as that view tree does.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemFeeBatchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView batchDesc;

    @NonNull
    public final TextView discount;

    public ItemFeeBatchBinding(@NonNull FrameLayout rootView, @NonNull TextView batchDesc,
            @NonNull TextView discount) {
        this.rootView = rootView;
        this.batchDesc = batchDesc;
        this.discount = discount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater size the root with the parent's layout
        // params without attaching it; attaching happens below only when asked. With
        // attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_fee_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeeBatchBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_batch_desc;
            TextView batchDesc = rootView.findViewById(id);
            if (batchDesc == null) {
                missingId = "tvBatchDesc";
                break missingId;
            }

            id = com.torbedor.read.storyaholic.R.id.tv_discount;
            TextView discount = rootView.findViewById(id);
            if (discount == null) {
                missingId = "tvDiscount";
                break missingId;
            }

            return new ItemFeeBatchBinding((FrameLayout) rootView, batchDesc, discount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
