/*
 * Holds typed references to the views of the pop_read_tts layout. These are the timing radio
 * buttons and their group, the speed slider, the exit row, the labels and the two voice lists, so
 * callers can reach them without repeated lookups. Either inflate overload creates the layout and
 * hands the new root to bind. bind resolves each child by id, checks it is present, and passes all
 * of them to the constructor at once. A caller may also skip inflate and call bind on a view tree
 * it already holds, as long as the root is a LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * The public constructor performs no lookups or checks, so each argument must already be the
 * matching child of rootView; bind is the path that guarantees this.
 */
public final class PopReadTtsBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.fl_tts_timing_layout; field names here do not always mirror their ids, so
   * search by id when tracing a view back to the layout.
   */
  @NonNull
  public final FrameLayout timingLayout;

  @NonNull
  public final ImageView exitIcon;

  /**
   * Bound from R.id.rb_tts_timing_15min; the 30, 60 and 90 minute fields and timingCloseButton
   * follow the same rb_tts_timing_* id pattern.
   */
  @NonNull
  public final RadioButton timing15minButton;

  @NonNull
  public final RadioButton timing30minButton;

  @NonNull
  public final RadioButton timing60minButton;

  @NonNull
  public final RadioButton timing90minButton;

  @NonNull
  public final RadioButton timingCloseButton;

  @NonNull
  public final RadioGroup timingGroup;

  /**
   * bind assigns whatever findViewById returns for slider_voice_speed to this Slider type, so
   * changing that view to another widget class in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final Slider speedSlider;

  /**
   * Bound from R.id.tts_exit, not tv_tts_exit or iv_tts_exit, which feed exitText and exitIcon.
   */
  @NonNull
  public final LinearLayoutCompat exitLayout;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView speedLabel;

  @NonNull
  public final TextView timingLabel;

  @NonNull
  public final TextView offlineVoiceLabel;

  @NonNull
  public final TextView onlineVoiceLabel;

  @NonNull
  public final TextView speedFastText;

  @NonNull
  public final TextView speedSlowText;

  @NonNull
  public final TextView timingCountdown;

  /**
   * Declared as a plain View, so any View subclass at view_tts_timing_bg_indicator satisfies the
   * lookup.
   */
  @NonNull
  public final View timingIndicator;

  /**
   * Bound from voice_local_list_layout; onlineVoiceList comes from voice_online_list_layout.
   * Neither list gets an adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView localVoiceList;

  @NonNull
  public final RecyclerView onlineVoiceList;

  public PopReadTtsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout timingLayout,
      @NonNull ImageView exitIcon, @NonNull RadioButton timing15minButton,
      @NonNull RadioButton timing30minButton, @NonNull RadioButton timing60minButton,
      @NonNull RadioButton timing90minButton, @NonNull RadioButton timingCloseButton,
      @NonNull RadioGroup timingGroup, @NonNull Slider speedSlider,
      @NonNull LinearLayoutCompat exitLayout, @NonNull TextView exitText,
      @NonNull TextView speedLabel, @NonNull TextView timingLabel,
      @NonNull TextView offlineVoiceLabel, @NonNull TextView onlineVoiceLabel,
      @NonNull TextView speedFastText, @NonNull TextView speedSlowText,
      @NonNull TextView timingCountdown, @NonNull View timingIndicator,
      @NonNull RecyclerView localVoiceList, @NonNull RecyclerView onlineVoiceList) {
    this.rootView = rootView;
    this.timingLayout = timingLayout;
    this.exitIcon = exitIcon;
    this.timing15minButton = timing15minButton;
    this.timing30minButton = timing30minButton;
    this.timing60minButton = timing60minButton;
    this.timing90minButton = timing90minButton;
    this.timingCloseButton = timingCloseButton;
    this.timingGroup = timingGroup;
    this.speedSlider = speedSlider;
    this.exitLayout = exitLayout;
    this.exitText = exitText;
    this.speedLabel = speedLabel;
    this.timingLabel = timingLabel;
    this.offlineVoiceLabel = offlineVoiceLabel;
    this.onlineVoiceLabel = onlineVoiceLabel;
    this.speedFastText = speedFastText;
    this.speedSlowText = speedSlowText;
    this.timingCountdown = timingCountdown;
    this.timingIndicator = timingIndicator;
    this.localVoiceList = localVoiceList;
    this.onlineVoiceList = onlineVoiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown after
    // the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PopReadTtsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // A break skips the return and lands on the throw below, so the constructor runs only when all
    // 21 lookups succeed; if both iv_tts_exit and tv_tts_exit are absent, the message names
    // ivTtsExit and tv_tts_exit is never looked up.
    missingId: {
      FrameLayout timingLayout = rootView.findViewById(R.id.fl_tts_timing_layout);
      if (timingLayout == null) {
        missingId = "flTtsTimingLayout";
        break missingId;
      }

      ImageView exitIcon = rootView.findViewById(R.id.iv_tts_exit);
      if (exitIcon == null) {
        missingId = "ivTtsExit";
        break missingId;
      }

      RadioButton timing15minButton = rootView.findViewById(R.id.rb_tts_timing_15min);
      if (timing15minButton == null) {
        missingId = "rbTtsTiming15min";
        break missingId;
      }

      RadioButton timing30minButton = rootView.findViewById(R.id.rb_tts_timing_30min);
      if (timing30minButton == null) {
        missingId = "rbTtsTiming30min";
        break missingId;
      }

      RadioButton timing60minButton = rootView.findViewById(R.id.rb_tts_timing_60min);
      if (timing60minButton == null) {
        missingId = "rbTtsTiming60min";
        break missingId;
      }

      RadioButton timing90minButton = rootView.findViewById(R.id.rb_tts_timing_90min);
      if (timing90minButton == null) {
        missingId = "rbTtsTiming90min";
        break missingId;
      }

      RadioButton timingCloseButton = rootView.findViewById(R.id.rb_tts_timing_close);
      if (timingCloseButton == null) {
        missingId = "rbTtsTimingClose";
        break missingId;
      }

      RadioGroup timingGroup = rootView.findViewById(R.id.rg_voice_tts_timing);
      if (timingGroup == null) {
        missingId = "rgVoiceTtsTiming";
        break missingId;
      }

      Slider speedSlider = rootView.findViewById(R.id.slider_voice_speed);
      if (speedSlider == null) {
        missingId = "sliderVoiceSpeed";
        break missingId;
      }

      LinearLayoutCompat exitLayout = rootView.findViewById(R.id.tts_exit);
      if (exitLayout == null) {
        missingId = "ttsExit";
        break missingId;
      }

      TextView exitText = rootView.findViewById(R.id.tv_tts_exit);
      if (exitText == null) {
        missingId = "tvTtsExit";
        break missingId;
      }

      TextView speedLabel = rootView.findViewById(R.id.tv_tts_label_speed);
      if (speedLabel == null) {
        missingId = "tvTtsLabelSpeed";
        break missingId;
      }

      TextView timingLabel = rootView.findViewById(R.id.tv_tts_label_timing);
      if (timingLabel == null) {
        missingId = "tvTtsLabelTiming";
        break missingId;
      }

      TextView offlineVoiceLabel = rootView.findViewById(R.id.tv_tts_label_voice_offline);
      if (offlineVoiceLabel == null) {
        missingId = "tvTtsLabelVoiceOffline";
        break missingId;
      }

      TextView onlineVoiceLabel = rootView.findViewById(R.id.tv_tts_label_voice_online);
      if (onlineVoiceLabel == null) {
        missingId = "tvTtsLabelVoiceOnline";
        break missingId;
      }

      TextView speedFastText = rootView.findViewById(R.id.tv_tts_speed_fast);
      if (speedFastText == null) {
        missingId = "tvTtsSpeedFast";
        break missingId;
      }

      TextView speedSlowText = rootView.findViewById(R.id.tv_tts_speed_slow);
      if (speedSlowText == null) {
        missingId = "tvTtsSpeedSlow";
        break missingId;
      }

      TextView timingCountdown = rootView.findViewById(R.id.tv_tts_timing_countdown);
      if (timingCountdown == null) {
        missingId = "tvTtsTimingCountdown";
        break missingId;
      }

      View timingIndicator = rootView.findViewById(R.id.view_tts_timing_bg_indicator);
      if (timingIndicator == null) {
        missingId = "viewTtsTimingBgIndicator";
        break missingId;
      }

      RecyclerView localVoiceList = rootView.findViewById(R.id.voice_local_list_layout);
      if (localVoiceList == null) {
        missingId = "voiceLocalListLayout";
        break missingId;
      }

      RecyclerView onlineVoiceList = rootView.findViewById(R.id.voice_online_list_layout);
      if (onlineVoiceList == null) {
        missingId = "voiceOnlineListLayout";
        break missingId;
      }

      // The cast is the only check on the root's type; a root that is not a LinearLayout throws
      // ClassCastException here even after every child was found.
      return new PopReadTtsBinding((LinearLayout) rootView, timingLayout, exitIcon, timing15minButton,
          timing30minButton, timing60minButton, timing90minButton, timingCloseButton, timingGroup,
          speedSlider, exitLayout, exitText, speedLabel, timingLabel, offlineVoiceLabel,
          onlineVoiceLabel, speedFastText, speedSlowText, timingCountdown, timingIndicator,
          localVoiceList, onlineVoiceList);
    }
    // The message carries the camel-case form of the id, for example "Missing required view with
    // ID: sliderVoiceSpeed" when R.id.slider_voice_speed is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
