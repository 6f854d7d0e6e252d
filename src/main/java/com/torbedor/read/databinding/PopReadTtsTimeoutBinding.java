/*
 * Binds the pop_read_tts_timeout layout, a LinearLayout root holding five TextViews read from
 * tts_timeout_value1 through tts_timeout_value5. inflate builds the layout and passes its root to
 * bind. bind looks up those five ids in order and either constructs the binding or throws naming
 * the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadTtsTimeoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * value1Text to value5Text map one-to-one and in order to tts_timeout_value1 to
   * tts_timeout_value5; nothing here sets their text.
   */
  @NonNull
  public final TextView value1Text;

  @NonNull
  public final TextView value2Text;

  @NonNull
  public final TextView value3Text;

  @NonNull
  public final TextView value4Text;

  @NonNull
  public final TextView value5Text;

  public PopReadTtsTimeoutBinding(@NonNull LinearLayout rootView, @NonNull TextView value1Text,
      @NonNull TextView value2Text, @NonNull TextView value3Text, @NonNull TextView value4Text,
      @NonNull TextView value5Text) {
    this.rootView = rootView;
    this.value1Text = value1Text;
    this.value2Text = value2Text;
    this.value3Text = value3Text;
    this.value4Text = value4Text;
    this.value5Text = value5Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_read_tts_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    // If tts_timeout_value3 is missing, value4 and value5 are never looked up and the exception
    // reads "Missing required view with ID: ttsTimeoutValue3".
    missingId: {
      TextView value1Text = rootView.findViewById(R.id.tts_timeout_value1);
      if (value1Text == null) {
        missingId = "ttsTimeoutValue1";
        break missingId;
      }

      TextView value2Text = rootView.findViewById(R.id.tts_timeout_value2);
      if (value2Text == null) {
        missingId = "ttsTimeoutValue2";
        break missingId;
      }

      TextView value3Text = rootView.findViewById(R.id.tts_timeout_value3);
      if (value3Text == null) {
        missingId = "ttsTimeoutValue3";
        break missingId;
      }

      TextView value4Text = rootView.findViewById(R.id.tts_timeout_value4);
      if (value4Text == null) {
        missingId = "ttsTimeoutValue4";
        break missingId;
      }

      TextView value5Text = rootView.findViewById(R.id.tts_timeout_value5);
      if (value5Text == null) {
        missingId = "ttsTimeoutValue5";
        break missingId;
      }

      // Casting the root is the last check; a root of another type throws ClassCastException
      // instead of the NullPointerException below.
      return new PopReadTtsTimeoutBinding((LinearLayout) rootView, value1Text, value2Text,
          value3Text, value4Text, value5Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
