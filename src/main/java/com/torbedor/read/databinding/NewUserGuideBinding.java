/*
 * Keeps typed references to the new user guide layout under a ConstraintLayout root: an action
 * button, an icon, a RecyclerView, skip, title and tips text views, and a plain view. The inflate
 * methods build the root and pass it to bind. bind resolves the seven children one after another
 * and returns a holder only if none is missing. On the first miss it throws a NullPointerException
 * carrying that child's binding name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class NewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View view;

  public NewUserGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView rvContainer, @NonNull TextView tvSkip,
      @NonNull AppCompatTextView tvTips, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.rvContainer = rvContainer;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to inflate, so the returned view is always the layout root
    // that bind expects; attaching, if asked, is done on the next lines.
    View root = inflater.inflate(R.layout.new_user_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "btnAction";
      MaterialButton btnAction = rootView.findViewById(com.torbedor.read.storyaholic.R.id.btn_action);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "ivIcon";
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_container);
      if (rvContainer == null) {
        break missingId;
      }

      missingId = "tvSkip";
      TextView tvSkip = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      missingId = "tvTips";
      AppCompatTextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The field named view is a plain View, so any widget with this ID satisfies the lookup. A
      // view of a different class under one of the other IDs throws ClassCastException at its
      // typed assignment.
      missingId = "view";
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Only reached with all seven children found; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new NewUserGuideBinding((ConstraintLayout) rootView, btnAction, ivIcon, rvContainer,
          tvSkip, tvTips, tvTitle, view);
    }
    // Example: if the skip text is absent, btnAction, ivIcon and rvContainer are found, missingId
    // is "tvSkip" at the break, and the message ends in tvSkip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
