/*
 * Binds the no data error layout by inflating it straight into a caller's container and then
 * treating that container as the root. There is no detached inflate form: the only inflate
 * requires a parent, attaches the layout's content to it, and calls bind on the parent. bind looks
 * up eight views, among them a ConstraintLayout Flow helper, and throws a NullPointerException
 * naming the first one not found. Because the root is kept as a plain View, bind performs no cast
 * on it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NoDataErrorLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate that is the caller's container, not a
   * view created from this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final Button btnId;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout recommendBookId;

  @NonNull
  public final AppCompatTextView recommendTitleId;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  public NoDataErrorLayoutBinding(@NonNull View rootView, @NonNull View bottomMargin,
      @NonNull Button btnId, @NonNull Flow flowGroup, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout recommendBookId, @NonNull AppCompatTextView recommendTitleId,
      @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnId = btnId;
    this.flowGroup = flowGroup;
    this.image = image;
    this.recommendBookId = recommendBookId;
    this.recommendTitleId = recommendTitleId;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check so a null parent fails with a named NullPointerException before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to parent.
    // The returned view is not needed because bind works from parent.
    inflater.inflate(R.layout.no_data_error_layout, parent);
    // findViewById searches all of parent's descendants, so the lookups can also match views
    // parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static NoDataErrorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "bottomMargin";
      View bottomMargin = rootView.findViewById(R.id.bottom_margin);
      if (bottomMargin == null) {
        break missingId;
      }

      missingId = "btnId";
      Button btnId = rootView.findViewById(R.id.btn_id);
      if (btnId == null) {
        break missingId;
      }

      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingId;
      }

      missingId = "image";
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "recommendBookId";
      ConstraintLayout recommendBookId = rootView.findViewById(R.id.recommend_book_id);
      if (recommendBookId == null) {
        break missingId;
      }

      missingId = "recommendTitleId";
      AppCompatTextView recommendTitleId = rootView.findViewById(R.id.recommend_title_id);
      if (recommendTitleId == null) {
        break missingId;
      }

      missingId = "textTipId";
      AppCompatTextView textTipId = rootView.findViewById(R.id.text_tip_id);
      if (textTipId == null) {
        break missingId;
      }

      missingId = "topMargin";
      View topMargin = rootView.findViewById(R.id.top_margin);
      if (topMargin == null) {
        break missingId;
      }

      // rootView is passed on uncast, so any View type is accepted as the root once all eight
      // children are found.
      return new NoDataErrorLayoutBinding(rootView, bottomMargin, btnId, flowGroup, image, recommendBookId, recommendTitleId, textTipId, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
