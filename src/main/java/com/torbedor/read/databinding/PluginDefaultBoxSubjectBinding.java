/*
 * Wraps the plugin_default_box_subject layout, a LinearLayout root holding two TextViews, so
 * callers can reach them through final fields instead of repeated lookups. Both inflate overloads
 * end in bind, which does the lookups and builds the instance. bind can also be called on its own
 * to wrap a view tree that already exists.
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

public final class PluginDefaultBoxSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView subjectValue;

  public PluginDefaultBoxSubjectBinding(@NonNull LinearLayout rootView, @NonNull TextView subject,
      @NonNull TextView subjectValue) {
    this.rootView = rootView;
    this.subject = subject;
    this.subjectValue = subjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets the inflater take layout params from parent. The
   * root is added by hand only when attachToParent is true, so parent must be non-null then or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plugin_default_box_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding bind(@NonNull View rootView) {
    // Views are looked up in a fixed order, and the first one not found ends the search; the
    // exception message names that view's field.
    TextView subject = (TextView) rootView.findViewById(R.id.ID__plugin_subject);
    String missingId;
    if (subject != null) {
      TextView subjectValue = (TextView) rootView.findViewById(R.id.ID__plugin_subject_value);
      if (subjectValue != null) {
        return new PluginDefaultBoxSubjectBinding((LinearLayout) rootView, subject, subjectValue);
      }
      missingId = "IDPluginSubjectValue";
    } else {
      missingId = "IDPluginSubject";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
