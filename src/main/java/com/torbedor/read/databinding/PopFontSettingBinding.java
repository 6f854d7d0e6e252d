/*
 * Binds the pop_font_setting layout, a LinearLayout root, to ten child views: four ImageViews, two
 * nested LinearLayouts, two TextViews, a Line_Aliquots_Seek and a Slider. inflate builds the
 * layout, optionally appends it to a parent and hands the root to bind. bind looks up the ten ids
 * one after another and throws a NullPointerException naming the first missing one. Only when all
 * ten are found does it call the constructor, which stores each view in a final field returned
 * as-is to callers.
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

import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopFontSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * Resolved from font_size_id; if it is missing, the error reports fontSizeId.
   */
  @NonNull
  public final Line_Aliquots_Seek fontSizeSeek;

  @NonNull
  public final Slider brightAdjustGroup;

  /**
   * Looked up by read_Style. Resource ids are case-sensitive, so this is a separate id from
   * read_style_more and the other lowercase read_style ids.
   */
  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final TextView styleHvLayout;

  @NonNull
  public final TextView styleLanguage;

  @NonNull
  public final ImageView styleMore;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final ImageView themeMore;

  public PopFontSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Line_Aliquots_Seek fontSizeSeek,
      @NonNull Slider brightAdjustGroup, @NonNull LinearLayout styleLayout,
      @NonNull TextView styleHvLayout, @NonNull TextView styleLanguage,
      @NonNull ImageView styleMore, @NonNull LinearLayout themeLayout,
      @NonNull ImageView themeMore) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.fontSizeSeek = fontSizeSeek;
    this.brightAdjustGroup = brightAdjustGroup;
    this.styleLayout = styleLayout;
    this.styleHvLayout = styleHvLayout;
    this.styleLanguage = styleLanguage;
    this.styleMore = styleMore;
    this.themeLayout = themeLayout;
    this.themeMore = themeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; addView below does the
    // attaching, and it throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pop_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The ten lookups follow field order, and the thrown message names the first missing id in
    // camel case, for example readStyleHVLayout for read_style_h_v_layout.
    missingId: {
      id = R.id.bright_left_icon;
      ImageView brightLeftIcon = rootView.findViewById(id);
      if (brightLeftIcon == null) {
        missingId = "brightLeftIcon";
        break missingId;
      }

      id = R.id.bright_right_icon;
      ImageView brightRightIcon = rootView.findViewById(id);
      if (brightRightIcon == null) {
        missingId = "brightRightIcon";
        break missingId;
      }

      id = R.id.font_size_id;
      Line_Aliquots_Seek fontSizeSeek = rootView.findViewById(id);
      if (fontSizeSeek == null) {
        missingId = "fontSizeId";
        break missingId;
      }

      id = R.id.read_bright_adjust_group_id;
      Slider brightAdjustGroup = rootView.findViewById(id);
      if (brightAdjustGroup == null) {
        missingId = "readBrightAdjustGroupId";
        break missingId;
      }

      id = R.id.read_Style;
      LinearLayout styleLayout = rootView.findViewById(id);
      if (styleLayout == null) {
        missingId = "readStyle";
        break missingId;
      }

      id = R.id.read_style_h_v_layout;
      TextView styleHvLayout = rootView.findViewById(id);
      if (styleHvLayout == null) {
        missingId = "readStyleHVLayout";
        break missingId;
      }

      id = R.id.read_style_language;
      TextView styleLanguage = rootView.findViewById(id);
      if (styleLanguage == null) {
        missingId = "readStyleLanguage";
        break missingId;
      }

      id = R.id.read_style_more;
      ImageView styleMore = rootView.findViewById(id);
      if (styleMore == null) {
        missingId = "readStyleMore";
        break missingId;
      }

      // read_Theme and read_Theme_more are separate ids; the first must be a LinearLayout and the
      // second an ImageView for the constructor call to match.
      id = R.id.read_Theme;
      LinearLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        missingId = "readTheme";
        break missingId;
      }

      id = R.id.read_Theme_more;
      ImageView themeMore = rootView.findViewById(id);
      if (themeMore == null) {
        missingId = "readThemeMore";
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two views of the same type,
      // such as two ImageViews, would still compile but would bind the wrong widgets.
      return new PopFontSettingBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          fontSizeSeek, brightAdjustGroup, styleLayout, styleHvLayout, styleLanguage, styleMore,
          themeLayout, themeMore);
    }
    // Reached only after a break, so exactly one id is named, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
