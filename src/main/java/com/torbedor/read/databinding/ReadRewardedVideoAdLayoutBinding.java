/*
 * Wraps the read_rewarded_video_ad_layout tree, rooted at a LinearLayout, with final typed fields
 * for ten named child views. Callers go through inflate, which creates the tree and defers to
 * bind, or call bind on a root they already have. bind performs the ten lookups in a fixed order
 * and aborts with a NullPointerException at the first view not found, so every instance it returns
 * has all eleven fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRewardedVideoAdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  /**
   * Found under the resource ID named layout; typed as LinearLayout, so the view there must be
   * one.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView textEarVourches;

  @NonNull
  public final TextView tvDelayWatchVideo;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvSecond;

  /**
   * Copies the eleven references in unchecked; the guarantee that none is null comes only from
   * bind.
   */
  public ReadRewardedVideoAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewWatchAdVideo,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull LinearLayout layoutTime, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView textEarVourches, @NonNull TextView tvDelayWatchVideo,
      @NonNull TextView tvHour, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTime = layoutTime;
    this.rewardedLayout = rewardedLayout;
    this.textEarVourches = textEarVourches;
    this.tvDelayWatchVideo = tvDelayWatchVideo;
    this.tvHour = tvHour;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root; attaching happens below and
    // throws NullPointerException from parent.addView if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.read_rewarded_video_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewWatchAdVideo";
      // Each lookup also casts to the field type, so a view under btn_new_watch_ad_video that is
      // not a Button throws ClassCastException here.
      Button btnNewWatchAdVideo = rootView.findViewById(R.id.btn_new_watch_ad_video);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      // findViewById tests rootView itself before its descendants, so this matches the root if the
      // root has the layout ID.
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutTime";
      LinearLayout layoutTime = rootView.findViewById(R.id.layout_time);
      if (layoutTime == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "textEarVourches";
      TextView textEarVourches = rootView.findViewById(R.id.text_ear_vourches);
      if (textEarVourches == null) {
        break missingId;
      }

      missingId = "tvDelayWatchVideo";
      TextView tvDelayWatchVideo = rootView.findViewById(R.id.tv_delay_watch_video);
      if (tvDelayWatchVideo == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvSecond";
      TextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ReadRewardedVideoAdLayoutBinding((LinearLayout) rootView, adLayout,
          btnNewWatchAdVideo, imageClose, layout, layoutTime, rewardedLayout, textEarVourches,
          tvDelayWatchVideo, tvHour, tvSecond);
    }
    // The message holds the field name: if tv_second is absent, it reads "Missing required view
    // with ID: tvSecond"; lookups after the first failure never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
