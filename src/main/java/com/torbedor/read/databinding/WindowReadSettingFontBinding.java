/*
 * Binds the font section of the reading settings. It inflates or accepts a root view, resolves
 * eight child views by resource ID and hands them, with the root, to a constructor that only
 * stores them in final fields. The inflate overloads delegate to bind, so the ID checks run on
 * every path. A binding returned by bind has all nine references non-null.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 阅读设置中的字体布局
 * */
public final class WindowReadSettingFontBinding implements ViewBinding {

  /**
   * Root view cast from bind's argument, so the layout's root must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull public final LinearLayout rootLayout;

  @Override
  @NonNull public final LinearLayout getRoot() { return rootLayout; }

  @NonNull public final LinearLayout fontLayout;

  @NonNull public final TextView fontDescText;

  @NonNull public final LinearLayout styleLayout;

  @NonNull public final ImageView styleHvLayoutIcon;

  @NonNull public final ImageView languageIcon;

  @NonNull public final ImageView addIcon;

  @NonNull public final Slider fontSlider;

  @NonNull public final ImageView subIcon;

  public WindowReadSettingFontBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout fontLayout,
      @NonNull TextView fontDescText,
      @NonNull LinearLayout styleLayout,
      @NonNull ImageView styleHvLayoutIcon,
      @NonNull ImageView languageIcon,
      @NonNull ImageView addIcon,
      @NonNull Slider fontSlider,
      @NonNull ImageView subIcon) {
    this.rootLayout = rootLayout;
    this.fontLayout = fontLayout;
    this.fontDescText = fontDescText;
    this.styleLayout = styleLayout;
    this.styleHvLayoutIcon = styleHvLayoutIcon;
    this.languageIcon = languageIcon;
    this.addIcon = addIcon;
    this.fontSlider = fontSlider;
    this.subIcon = subIcon;
  }


  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no parent generates layout params for the inflated root and the
    // root is not attached.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the view is added manually afterwards. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.window_read_setting_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static WindowReadSettingFontBinding bind(@NonNull View rootView) {
    String missingId;
    // Checks run in field order and stop at the first missing view. missingId then holds that
    // view's name; for example, no add icon leaves "sliderFontAdd" for the exception message.
    missingId:
    {
      missingId = "readSettingFont";
      LinearLayout fontLayout = rootView.findViewById(R.id.read_setting_font);
      if (fontLayout == null) {
        break missingId;
      }

      missingId = "readSettingFontDesc";
      TextView fontDescText = rootView.findViewById(R.id.read_setting_font_desc);
      if (fontDescText == null) {
        break missingId;
      }

      missingId = "readStyle";
      LinearLayout styleLayout = rootView.findViewById(R.id.read_Style);
      if (styleLayout == null) {
        break missingId;
      }

      missingId = "readStyleHVLayout";
      ImageView styleHvLayoutIcon = rootView.findViewById(R.id.read_style_h_v_layout);
      if (styleHvLayoutIcon == null) {
        break missingId;
      }

      missingId = "readStyleLanguage";
      ImageView languageIcon = rootView.findViewById(R.id.read_style_language);
      if (languageIcon == null) {
        break missingId;
      }

      missingId = "sliderFontAdd";
      ImageView addIcon = rootView.findViewById(R.id.slider_font_add);
      if (addIcon == null) {
        break missingId;
      }

      missingId = "sliderFontSize";
      Slider fontSlider = rootView.findViewById(R.id.slider_font_size);
      if (fontSlider == null) {
        break missingId;
      }

      missingId = "sliderFontSub";
      ImageView subIcon = rootView.findViewById(R.id.slider_font_sub);
      if (subIcon == null) {
        break missingId;
      }

      return new WindowReadSettingFontBinding((LinearLayout) rootView, fontLayout, fontDescText,
          styleLayout, styleHvLayoutIcon, languageIcon, addIcon, fontSlider, subIcon);
    }
    // Reached only through a break, since the block otherwise returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
