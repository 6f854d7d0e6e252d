/*
 * Holds typed references to the views of the store_story_sort_layout layout: a LinearLayout root,
 * one sort button image and two inner LinearLayouts. Callers get an instance either from inflate,
 * which builds the layout and then binds it, or from bind on an already inflated root. Both paths
 * end in bind, which looks up every child by id and fails at once when one is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreStorySortLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView sortBtn;

  @NonNull
  public final LinearLayout storySortContent;

  @NonNull
  public final LinearLayout storySortTvContent;

  public StoreStorySortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sortBtn,
      @NonNull LinearLayout storySortContent, @NonNull LinearLayout storySortTvContent) {
    this.rootView = rootView;
    this.sortBtn = sortBtn;
    this.storySortContent = storySortContent;
    this.storySortTvContent = storySortTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater give the root layout params
    // that suit that parent without adding it. The add is done below only on request, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.store_story_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreStorySortLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Each missingId assignment comes before its lookup, so breaking out of this block leaves the
    // name of the first absent view. For example, with sort_btn found but story_sort_content
    // absent, the exception reads "Missing required view with ID: storySortContent".
    missingView: {
      missingId = "sortBtn";
      ImageView sortBtn = rootView.findViewById(R.id.sort_btn);
      if (sortBtn == null) {
        break missingView;
      }

      missingId = "storySortContent";
      LinearLayout storySortContent = rootView.findViewById(R.id.story_sort_content);
      if (storySortContent == null) {
        break missingView;
      }

      missingId = "storySortTvContent";
      LinearLayout storySortTvContent = rootView.findViewById(R.id.story_sort_tv_content);
      if (storySortTvContent == null) {
        break missingView;
      }

      return new StoreStorySortLayoutBinding((LinearLayout) rootView, sortBtn, storySortContent,
          storySortTvContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
