/*
 * Binds the dialog_teens layout. inflate creates the tree from the resource, and bind finds eight
 * required child views by ID, throwing at the first missing one. The constructor keeps those views
 * with the FrameLayout root in public final fields. Callers reach the radio group, its two radio
 * buttons and the MaterialButton through this object.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.torbedor.read.R;

/**
 * Unlike the other two bindings, the root here is a FrameLayout, and both getRoot and the cast in
 * bind use that type.
 */
public final class DialogTeensBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Located by the ID fl_root under the root. If the root view itself carries that ID,
   * findViewById returns it and this field is the same object as rootView.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final MaterialButton mbtnOk;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Taken from the tree independently of radioGroup. bind does not check that it is a child of
   * that group, only that some view under the root carries its ID.
   */
  @NonNull
  public final MaterialRadioButton rbUnder18;

  @NonNull
  public final MaterialRadioButton rvOver18;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Stores arguments unchecked. Two parameters share MaterialRadioButton and three share TextView,
   * so swapping them compiles silently.
   */
  public DialogTeensBinding(@NonNull FrameLayout rootView2, @NonNull FrameLayout flRoot,
      @NonNull MaterialButton mbtnOk, @NonNull RadioGroup radioGroup,
      @NonNull MaterialRadioButton rbUnder18, @NonNull MaterialRadioButton rvOver18,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView2;
    this.flRoot = flRoot;
    this.mbtnOk = mbtnOk;
    this.radioGroup = radioGroup;
    this.rbUnder18 = rbUnder18;
    this.rvOver18 = rvOver18;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static DialogTeensBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teens, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in a fixed order and throws a NullPointerException at the first absent one. A tree
   * lacking both rb_under_18 and textView5 therefore reports only rbUnder18.
   */
  @NonNull
  public static DialogTeensBinding bind(@NonNull View rootView2) {
    int id2;
    id2 = R.id.fl_root;
    FrameLayout flRoot = rootView2.findViewById(id2);
    if (flRoot == null) {
      String missingId = "flRoot";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.mbtn_ok;
    MaterialButton mbtnOk = rootView2.findViewById(id2);
    if (mbtnOk == null) {
      String missingId = "mbtnOk";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.radio_group;
    RadioGroup radioGroup = rootView2.findViewById(id2);
    if (radioGroup == null) {
      String missingId = "radioGroup";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This ID comes from the storyaholic module's R.id, unlike the others, which come from this module's. The lookup
    // succeeds only if that value equals the ID the radio button carries in dialog_teens.
    id2 = com.torbedor.read.storyaholic.R.id.rb_under_18;
    MaterialRadioButton rbUnder18 = rootView2.findViewById(id2);
    if (rbUnder18 == null) {
      String missingId = "rbUnder18";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.rv_over_18;
    MaterialRadioButton rvOver18 = rootView2.findViewById(id2);
    if (rvOver18 == null) {
      String missingId = "rvOver18";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.textView4;
    TextView textView4 = rootView2.findViewById(id2);
    if (textView4 == null) {
      String missingId = "textView4";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.textView5;
    TextView textView5 = rootView2.findViewById(id2);
    if (textView5 == null) {
      String missingId = "textView5";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.textView6;
    TextView textView6 = rootView2.findViewById(id2);
    if (textView6 == null) {
      String missingId = "textView6";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after all lookups pass, so a root of another type fails here with a
    // ClassCastException.
    return new DialogTeensBinding((FrameLayout) rootView2, flRoot, mbtnOk, radioGroup, rbUnder18, rvOver18, textView4, textView5, textView6);
  }
}
