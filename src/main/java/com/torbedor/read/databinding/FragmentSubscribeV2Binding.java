/*
 * Wraps an inflated fragment_subscribe_v2 layout in one object whose final fields point at the
 * FrameLayout root and its named children, including the ConstraintLayout helpers barrier and
 * gpTop. inflate inflates the layout and passes the root to bind, which looks up each child by id
 * in a fixed order and calls the constructor only when all are found. A missing id ends the
 * lookups and throws NullPointerException naming that view, so no partly filled binding is ever
 * returned. Several fields are typed AppCompatTextView or AppCompatImageView, which the views
 * under those ids must match. getRoot returns the root for use as the fragment's view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A ConstraintLayout Barrier, which positions itself at the edge of the views it references
   * rather than drawing anything itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flTitleContainer;

  /**
   * A ConstraintLayout Group; setting its visibility applies to the views it references, not to a
   * view of its own.
   */
  @NonNull
  public final Group gpTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  /**
   * Typed AppCompatTextView, so the view under tv_desc_discount_top must be that class or a
   * subclass; a plain TextView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvDescDiscountTop;

  @NonNull
  public final AppCompatTextView tvDescNotes;

  @NonNull
  public final AppCompatTextView tvLabelNote;

  /**
   * Typed as plain TextView, unlike its AppCompatTextView siblings, so any TextView subclass under
   * tv_net_error satisfies bind, but callers get only TextView methods.
   */
  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Held as a bare View, so any view class under v_pad_top passes bind's lookup.
   */
  @NonNull
  public final View vPadTop;

  /**
   * Stores each argument unchecked; bind guarantees non-null arguments. Several parameters share
   * AppCompatTextView, so swapping two of them compiles and silently crosses the fields.
   */
  public FragmentSubscribeV2Binding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flTitleContainer,
      @NonNull Group gpTop, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull AppCompatTextView tvDescDiscountTop, @NonNull AppCompatTextView tvDescNotes,
      @NonNull AppCompatTextView tvLabelNote, @NonNull TextView tvNetError,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvTitle,
      @NonNull View vPadTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContainer = clContainer;
    this.flTitleContainer = flTitleContainer;
    this.gpTop = gpTop;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.nsvContainer = nsvContainer;
    this.tvDescDiscountTop = tvDescDiscountTop;
    this.tvDescNotes = tvDescNotes;
    this.tvLabelNote = tvLabelNote;
    this.tvNetError = tvNetError;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
    this.vPadTop = vPadTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container for the root's layout params; they apply only
    // once the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the parent only supplies layout params
    // and bind receives the layout root; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the root and then its subtree and returns the first match, so with a
   * duplicated id bind takes the first view it reaches.
   */
  @NonNull
  public static FragmentSubscribeV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    int id;
    String missingName;
    // Each failed lookup breaks out of this block with missingName set and falls to the throw; the
    // block otherwise always ends in the return.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        missingName = "barrier";
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        missingName = "clContainer";
        break missingId;
      }

      id = R.id.fl_title_container;
      FrameLayout flTitleContainer = rootView.findViewById(id);
      if (flTitleContainer == null) {
        missingName = "flTitleContainer";
        break missingId;
      }

      id = R.id.gp_top;
      Group gpTop = rootView.findViewById(id);
      if (gpTop == null) {
        missingName = "gpTop";
        break missingId;
      }

      // Ids in this method come from both com.torbedor.read.R and com.torbedor.read.storyaholic.R.
      // Each must equal the id the inflated layout assigns, or the lookup returns null.
      id = com.torbedor.read.storyaholic.R.id.iv_back;
      // The generic findViewById result is cast on assignment, so a view under iv_back that is not
      // an AppCompatImageView throws ClassCastException here, not the missing-view exception.
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        missingName = "ivBack";
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        missingName = "ivIcon";
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        missingName = "llContainer";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        missingName = "nsvContainer";
        break missingId;
      }

      // Example: if tv_desc_discount_top is absent, the eight lookups before it have succeeded and
      // bind throws "Missing required view with ID: tvDescDiscountTop" without checking the ids
      // after it.
      id = R.id.tv_desc_discount_top;
      AppCompatTextView tvDescDiscountTop = rootView.findViewById(id);
      if (tvDescDiscountTop == null) {
        missingName = "tvDescDiscountTop";
        break missingId;
      }

      id = R.id.tv_desc_notes;
      AppCompatTextView tvDescNotes = rootView.findViewById(id);
      if (tvDescNotes == null) {
        missingName = "tvDescNotes";
        break missingId;
      }

      id = R.id.tv_label_note;
      AppCompatTextView tvLabelNote = rootView.findViewById(id);
      if (tvLabelNote == null) {
        missingName = "tvLabelNote";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_net_error;
      TextView tvNetError = rootView.findViewById(id);
      if (tvNetError == null) {
        missingName = "tvNetError";
        break missingId;
      }

      id = R.id.tv_nick;
      AppCompatTextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        missingName = "tvNick";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingName = "tvTitle";
        break missingId;
      }

      id = R.id.v_pad_top;
      View vPadTop = rootView.findViewById(id);
      if (vPadTop == null) {
        missingName = "vPadTop";
        break missingId;
      }

      // The FrameLayout cast on the root runs only after all lookups succeed, so a root of another
      // type fails with ClassCastException.
      return new FragmentSubscribeV2Binding((FrameLayout) rootView, barrier, clContainer,
          flTitleContainer, gpTop, ivBack, ivIcon, llContainer, nsvContainer, tvDescDiscountTop,
          tvDescNotes, tvLabelNote, tvNetError, tvNick, tvTitle, vPadTop);
    }
    // The message holds the camel-case label chosen before the break, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
