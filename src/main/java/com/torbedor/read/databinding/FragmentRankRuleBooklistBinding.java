/*
 * Gives typed access to the fragment_rank_rule_booklist layout: a ConstraintLayout root with a
 * RecyclerView, a progress bar, an empty-state view, and a ScrollView plus a LinearLayoutCompat.
 * Both inflate overloads end in bind, which finds the five children by id, checks each for null in
 * turn, and builds the object only when all are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentRankRuleBooklistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView booklistId;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final LinearLayoutCompat rankRuleRoot;

  @NonNull
  public final ScrollView rankRuleScroll;

  /**
   * Keeps references only; the fields point at the same view objects that live in the tree under
   * rootView.
   */
  public FragmentRankRuleBooklistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView booklistId, @NonNull MaterialProgressBar mdProgress,
      @NonNull NoDataView noDataView, @NonNull LinearLayoutCompat rankRuleRoot,
      @NonNull ScrollView rankRuleScroll) {
    this.rootView = rootView;
    this.booklistId = booklistId;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankRuleRoot = rankRuleRoot;
    this.rankRuleScroll = rankRuleScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach true the inflater would return the parent instead of this layout's root, so
    // attaching is done separately below and bind always receives the root.
    View root = inflater.inflate(R.layout.fragment_rank_rule_booklist, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankRuleBooklistBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first one missing is reported by name.
    String missingId;
    // Any failed lookup breaks out of this labelled block straight to the throw, skipping the
    // constructor call.
    missingId: {
      missingId = "booklistId";
      RecyclerView booklistId = rootView.findViewById(R.id.booklist_id);
      if (booklistId == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "rankRuleRoot";
      LinearLayoutCompat rankRuleRoot = rootView.findViewById(R.id.rank_rule_root);
      if (rankRuleRoot == null) {
        break missingId;
      }

      missingId = "rankRuleScroll";
      ScrollView rankRuleScroll = rootView.findViewById(R.id.rank_rule_scroll);
      if (rankRuleScroll == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentRankRuleBooklistBinding((ConstraintLayout) rootView, booklistId,
          mdProgress, noDataView, rankRuleRoot, rankRuleScroll);
    }
    // missingId names the first absent view in lookup order, e.g. "rankRuleRoot" when the first
    // three views exist but rank_rule_root does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
