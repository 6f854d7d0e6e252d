/*
 * Binds the tags section layout: a ConstraintLayout holding a horizontal StoreHorRecycleView and a
 * label TextView. inflate builds the tree and passes its root to bind. bind finds the recycler
 * first and then the label, stops at the first one missing, and otherwise returns a holder with
 * all three views in final fields. The recycler's adapter and items are not set here, so the
 * caller must set them on tagsRecyclerView after binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.read.R;

/**
 * A view binding class for the layout book_detail_item_tags.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemTagsBinding implements ViewBinding {
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StoreHorRecycleView tagsRecyclerView;

  @NonNull
  public final TextView tagsLabelText;

  public BookDetailItemTagsBinding(@NonNull ConstraintLayout root,
      @NonNull StoreHorRecycleView tagsRecyclerView, @NonNull TextView tagsLabelText) {
    this.root = root;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tagsLabelText = tagsLabelText;
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_item_tags, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagsBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The recycler's ID comes from the second R class, while the label's ID below comes from
      // com.torbedor.read.R. Each must still name a view inside this tree.
      id = com.torbedor.read.storyaholic.R.id.rv_tags;
      missingId = "rvTags";
      StoreHorRecycleView tagsRecyclerView = rootView.findViewById(id);
      if (tagsRecyclerView == null) {
        break missingId;
      }
      // Reached only if rv_tags was found, so if both views are absent the message names rvTags,
      // not tvLabelTags.
      id = R.id.tv_label_tags;
      missingId = "tvLabelTags";
      TextView tagsLabelText = rootView.findViewById(id);
      if (tagsLabelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new BookDetailItemTagsBinding((ConstraintLayout) rootView, tagsRecyclerView,
          tagsLabelText);
    }
    // missingId holds the camel-case form of the XML ID, such as rvTags for rv_tags, which differs
    // from the field name tagsRecyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
