/*
 * Binds the store_item_new_user_read_task layout, a LinearLayout root with seven required
 * children. These are a header ConstraintLayout, a horizontal scroll view, a decoration image, a
 * progress view, two labels and a text view held as getButton. inflate builds the tree and gives
 * its root to bind, which looks the children up in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Several fields use custom view classes from two app
 * packages, so each lookup's cast must match the actual class of the view under that ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.readingprogress.NewUserReadProgressView;

public final class StoreItemNewUserReadTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is an AppCompatTextView, not a Button; it is found under btn_read_time_get and cast to
   * the text view type.
   */
  @NonNull
  public final AppCompatTextView getButton;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Found under hsv_read_time_task and cast to ZYHorizontalScrollView; a view of another class
   * with that ID fails with ClassCastException.
   */
  @NonNull
  public final ZYHorizontalScrollView taskScroll;

  @NonNull
  public final AppCompatImageView decor;

  @NonNull
  public final NewUserReadProgressView progress;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView rewardLabel;

  public StoreItemNewUserReadTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView getButton, @NonNull ConstraintLayout header,
      @NonNull ZYHorizontalScrollView taskScroll, @NonNull AppCompatImageView decor,
      @NonNull NewUserReadProgressView progress, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView rewardLabel) {
    this.rootView = rootView;
    this.getButton = getButton;
    this.header = header;
    this.taskScroll = taskScroll;
    this.decor = decor;
    this.progress = progress;
    this.label = label;
    this.rewardLabel = rewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, while attach false keeps the inflater returning the
    // inflated root. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.store_item_new_user_read_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "btnReadTimeGet";
      AppCompatTextView getButton = (AppCompatTextView) rootView.findViewById(R.id.btn_read_time_get);
      if (getButton == null) {
        break missingId;
      }

      missingId = "clHeaderReadTime";
      ConstraintLayout header = (ConstraintLayout) rootView.findViewById(R.id.cl_header_read_time);
      if (header == null) {
        break missingId;
      }

      missingId = "hsvReadTimeTask";
      ZYHorizontalScrollView taskScroll = (ZYHorizontalScrollView) rootView.findViewById(R.id.hsv_read_time_task);
      if (taskScroll == null) {
        break missingId;
      }

      missingId = "ivReadTimeDecor";
      AppCompatImageView decor = (AppCompatImageView) rootView.findViewById(R.id.iv_read_time_decor);
      if (decor == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but pv_read_time_progress is absent, the break
      // leaves missingId as pvReadTimeProgress, and the exception message ends with that name.
      missingId = "pvReadTimeProgress";
      NewUserReadProgressView progress = (NewUserReadProgressView) rootView.findViewById(R.id.pv_read_time_progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "tvReadTimeLabel";
      AppCompatTextView label = (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_label);
      if (label == null) {
        break missingId;
      }

      missingId = "tvReadTimeRewardLabel";
      AppCompatTextView rewardLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_reward_label);
      if (rewardLabel == null) {
        break missingId;
      }

      // Reached once all seven lookups succeed; the root must also be a LinearLayout for the cast.
      return new StoreItemNewUserReadTaskBinding((LinearLayout) rootView, getButton, header,
          taskScroll, decor, progress, label, rewardLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
