/*
 * Wraps the plugin_view_componet_check_line layout, whose content is inflated directly into a
 * given parent. inflate attaches the content and then binds the parent itself, so the parent
 * becomes rootView and the four children are found among its descendants. The fields give typed
 * access to three TextViews and a CompoundButton_EX.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class PluginViewComponetCheckLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxDesc;

  @NonNull
  public final TextView boxTitle;

  @NonNull
  public final CompoundButton_EX rightCheckbox;

  @NonNull
  public final TextView rightText;

  public PluginViewComponetCheckLineBinding(@NonNull View rootView,
      @NonNull TextView boxDesc, @NonNull TextView boxTitle,
      @NonNull CompoundButton_EX rightCheckbox, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.boxDesc = boxDesc;
    this.boxTitle = boxTitle;
    this.rightCheckbox = rightCheckbox;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check enforces the @NonNull contract at run time, since the content must be attached to
    // a real parent for bind to find it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_componet_check_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewComponetCheckLineBinding bind(@NonNull View rootView) {
    // bind accepts any view whose subtree holds the four IDs and does not cast rootView, so the
    // root type is unconstrained. Lookups stop at the first missing view, whose field name goes
    // into the message.
    TextView boxDesc = (TextView) rootView.findViewById(R.id.box_desc);
    String missingId;
    if (boxDesc != null) {
      TextView boxTitle = (TextView) rootView.findViewById(R.id.box_title);
      if (boxTitle != null) {
        CompoundButton_EX rightCheckbox =
            (CompoundButton_EX) rootView.findViewById(R.id.right_checkbox);
        if (rightCheckbox != null) {
          TextView rightText = (TextView) rootView.findViewById(R.id.right_text);
          if (rightText != null) {
            return new PluginViewComponetCheckLineBinding(rootView, boxDesc, boxTitle,
                rightCheckbox, rightText);
          }
          missingId = "rightText";
        } else {
          missingId = "rightCheckbox";
        }
      } else {
        missingId = "boxTitle";
      }
    } else {
      missingId = "boxDesc";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
