/*
 * Holds typed references to the views of the subscription description layout, so callers reach
 * them through fields instead of repeated lookups. The inflate overloads build the view tree from
 * fragment_subscription_desc and pass its root to bind. bind finds each required view by ID and
 * then constructs the instance, or throws a NullPointerException naming the first view it could
 * not find. Every field is final and is set once in the constructor, so a binding keeps pointing
 * at the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScaleImageView;

/**
 * Every one of the fifteen fields is required: bind either supplies all of them or throws, so an
 * instance it returns has no empty slots.
 */
public final class FragmentSubscriptionDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Only the third and fifth description slots have an image, typed as ScaleImageView; the other
   * slots have text views only.
   */
  @NonNull
  public final ScaleImageView ivDesc3;

  @NonNull
  public final ScaleImageView ivDesc5;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references as given and checks nothing; bind is the path that verifies each view
   * exists before calling this.
   */
  public FragmentSubscriptionDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ScaleImageView ivDesc3, @NonNull ScaleImageView ivDesc5,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvDesc4, @NonNull TextView tvDesc5, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLabel5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDesc3 = ivDesc3;
    this.ivDesc5 = ivDesc5;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and attachToParent false, so the root gets no layout params
   * from a container and is left detached for the caller to place.
   */
  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root from it; the
    // inflater is always told false because attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_subscription_desc, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown while the
    // root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDescBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw after it and skip the
    // constructor; missingId is reassigned before every lookup so it always names the one being
    // tried.
    missingId: {
      missingId = "ivBack";
      // ivBack and tvTitle take their IDs from the storyaholic R class, while every other view
      // here uses com.torbedor.read.R. The lookup succeeds only if the layout's view carries that
      // class's ID value.
      ImageView ivBack = rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      missingId = "ivDesc3";
      ScaleImageView ivDesc3 = rootView.findViewById(R.id.iv_desc_3);
      if (ivDesc3 == null) {
        break missingId;
      }

      missingId = "ivDesc5";
      ScaleImageView ivDesc5 = rootView.findViewById(R.id.iv_desc_5);
      if (ivDesc5 == null) {
        break missingId;
      }

      missingId = "tvDesc1";
      TextView tvDesc1 = rootView.findViewById(R.id.tv_desc_1);
      if (tvDesc1 == null) {
        break missingId;
      }

      missingId = "tvDesc2";
      TextView tvDesc2 = rootView.findViewById(R.id.tv_desc_2);
      if (tvDesc2 == null) {
        break missingId;
      }

      missingId = "tvDesc3";
      TextView tvDesc3 = rootView.findViewById(R.id.tv_desc_3);
      if (tvDesc3 == null) {
        break missingId;
      }

      missingId = "tvDesc4";
      TextView tvDesc4 = rootView.findViewById(R.id.tv_desc_4);
      if (tvDesc4 == null) {
        break missingId;
      }

      missingId = "tvDesc5";
      TextView tvDesc5 = rootView.findViewById(R.id.tv_desc_5);
      if (tvDesc5 == null) {
        break missingId;
      }

      missingId = "tvLabel1";
      TextView tvLabel1 = rootView.findViewById(R.id.tv_label_1);
      if (tvLabel1 == null) {
        break missingId;
      }

      missingId = "tvLabel2";
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label_2);
      if (tvLabel2 == null) {
        break missingId;
      }

      missingId = "tvLabel3";
      TextView tvLabel3 = rootView.findViewById(R.id.tv_label_3);
      if (tvLabel3 == null) {
        break missingId;
      }

      missingId = "tvLabel4";
      TextView tvLabel4 = rootView.findViewById(R.id.tv_label_4);
      if (tvLabel4 == null) {
        break missingId;
      }

      missingId = "tvLabel5";
      TextView tvLabel5 = rootView.findViewById(R.id.tv_label_5);
      if (tvLabel5 == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element is another type fails
      // here with a ClassCastException even though every child was found.
      return new FragmentSubscriptionDescBinding((ConstraintLayout) rootView, ivBack, ivDesc3,
          ivDesc5, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvLabel5, tvTitle);
    }
    // Reached only through a break, so missingId names the failed lookup; for example, with
    // tv_desc_2 and tv_desc_4 both absent, the message ends with tvDesc2 because that lookup comes
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
