/*
 * Binds the pop_read_type layout. The layout holds an adjust-screen row with its icon and text, an
 * auto-read row, and four page-turn effect icons. The inflate overloads create the layout and
 * forward its root to bind. bind resolves eight children by id in a fixed order and only then
 * builds the binding, so every field of an instance produced that way is non-null. No state is
 * shared beyond these final view references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class PopReadTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adjustScreenIcon;

  /**
   * The views at adjust_screen_ll and auto_read_ll must be ThemeLinearLayout or a subclass, or
   * bind fails with ClassCastException when assigning them.
   */
  @NonNull
  public final ThemeLinearLayout adjustScreenLayout;

  @NonNull
  public final TextView adjustScreenText;

  @NonNull
  public final ThemeLinearLayout autoReadLayout;

  /**
   * The four effect icons map to pageturn_effect_full_id, pageturn_effect_null_id,
   * pageturn_effect_page_id and pageturn_effect_scroll_id; the field names drop the pageturn
   * prefix and the id suffix.
   */
  @NonNull
  public final ImageView fullEffectIcon;

  @NonNull
  public final ImageView nullEffectIcon;

  @NonNull
  public final ImageView pageEffectIcon;

  @NonNull
  public final ImageView scrollEffectIcon;

  /**
   * Arguments are stored in the order given; swapping two ImageView arguments still compiles but
   * points the fields at the wrong icons.
   */
  public PopReadTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adjustScreenIcon,
      @NonNull ThemeLinearLayout adjustScreenLayout, @NonNull TextView adjustScreenText,
      @NonNull ThemeLinearLayout autoReadLayout, @NonNull ImageView fullEffectIcon,
      @NonNull ImageView nullEffectIcon, @NonNull ImageView pageEffectIcon,
      @NonNull ImageView scrollEffectIcon) {
    this.rootView = rootView;
    this.adjustScreenIcon = adjustScreenIcon;
    this.adjustScreenLayout = adjustScreenLayout;
    this.adjustScreenText = adjustScreenText;
    this.autoReadLayout = autoReadLayout;
    this.fullEffectIcon = fullEffectIcon;
    this.nullEffectIcon = nullEffectIcon;
    this.pageEffectIcon = pageEffectIcon;
    this.scrollEffectIcon = scrollEffectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToRoot false, LayoutInflater uses the parent only to build
    // the root's layout params; attaching happens in addView below.
    View root = inflater.inflate(R.layout.pop_read_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    String missingId;
    missingId: {
      // Lookups start with the adjust-screen views, so when adjust_screen_iv is absent the message
      // names adjustScreenIv even if later ids are missing too.
      ImageView adjustScreenIcon = rootView.findViewById(R.id.adjust_screen_iv);
      if (adjustScreenIcon == null) {
        missingId = "adjustScreenIv";
        break missingId;
      }

      ThemeLinearLayout adjustScreenLayout = rootView.findViewById(R.id.adjust_screen_ll);
      if (adjustScreenLayout == null) {
        missingId = "adjustScreenLl";
        break missingId;
      }

      TextView adjustScreenText = rootView.findViewById(R.id.adjust_screen_tv);
      if (adjustScreenText == null) {
        missingId = "adjustScreenTv";
        break missingId;
      }

      ThemeLinearLayout autoReadLayout = rootView.findViewById(R.id.auto_read_ll);
      if (autoReadLayout == null) {
        missingId = "autoReadLl";
        break missingId;
      }

      ImageView fullEffectIcon = rootView.findViewById(R.id.pageturn_effect_full_id);
      if (fullEffectIcon == null) {
        missingId = "pageturnEffectFullId";
        break missingId;
      }

      ImageView nullEffectIcon = rootView.findViewById(R.id.pageturn_effect_null_id);
      if (nullEffectIcon == null) {
        missingId = "pageturnEffectNullId";
        break missingId;
      }

      ImageView pageEffectIcon = rootView.findViewById(R.id.pageturn_effect_page_id);
      if (pageEffectIcon == null) {
        missingId = "pageturnEffectPageId";
        break missingId;
      }

      ImageView scrollEffectIcon = rootView.findViewById(R.id.pageturn_effect_scroll_id);
      if (scrollEffectIcon == null) {
        missingId = "pageturnEffectScrollId";
        break missingId;
      }

      // Reaching this return means all eight lookups found views; the root cast then decides
      // whether a binding is produced.
      return new PopReadTypeBinding((LinearLayout) rootView, adjustScreenIcon, adjustScreenLayout,
          adjustScreenText, autoReadLayout, fullEffectIcon, nullEffectIcon, pageEffectIcon,
          scrollEffectIcon);
    }
    // Reached only through a break, with missingId holding the camel-case id, such as
    // pageturnEffectScrollId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
