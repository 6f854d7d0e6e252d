/*
 * Holds typed references to the child views of the read_setting_detail layout, so callers use
 * fields instead of repeated id lookups. A caller gets an instance in one of two ways: inflate
 * inflates the layout and passes the new root to bind, or the caller calls bind directly on a view
 * that is already inflated. bind searches the root's subtree for each child by id in a fixed
 * order. It then either builds the binding with every reference or throws on the first child it
 * cannot find. All fields are final and set once in the constructor, so a binding keeps the same
 * views for its whole life, and a fresh inflation needs a fresh binding.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class ReadSettingDetailBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; bind fills it by casting the view
   * it receives to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAutoRead;

  @NonNull
  public final ImageView ivFontAdd;

  @NonNull
  public final ImageView ivFontMinus;

  @NonNull
  public final ImageView ivLightAdd;

  @NonNull
  public final ImageView ivLightMinus;

  @NonNull
  public final ImageView ivLineSpaceAdd;

  @NonNull
  public final ImageView ivLineSpaceBlock;

  @NonNull
  public final ImageView ivLineSpaceDefault;

  @NonNull
  public final ImageView ivLineSpaceMinus;

  @NonNull
  public final ImageView ivMoreSetting;

  @NonNull
  public final ImageView ivReadPageMode;

  @NonNull
  public final ImageView ivSettingButtomDirectory;

  @NonNull
  public final ImageView ivSettingButtomNight;

  @NonNull
  public final ImageView ivSettingButtomSetting;

  @NonNull
  public final ImageView ivSysFont;

  @NonNull
  public final LinearLayout layoutAuto;

  @NonNull
  public final LinearLayout layoutFont;

  @NonNull
  public final LinearLayout layoutFontCharge;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutPage;

  @NonNull
  public final FrameLayout layoutSpace;

  /**
   * Typed only as View, so bind stores it without a cast; its id comes from a library's R class
   * rather than this app's, and a missing one is reported as "line".
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout llLineSpaceAdd;

  @NonNull
  public final LinearLayout llLineSpaceDefault;

  @NonNull
  public final LinearLayout llLineSpaceMinus;

  /**
   * The six radio buttons are declared, looked up and passed in alphabetical order of their names
   * (Five, Four, One, Six, Three, Two), not in numeric order.
   */
  @NonNull
  public final RadioButton radioButtonFive;

  @NonNull
  public final RadioButton radioButtonFour;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonSix;

  @NonNull
  public final RadioButton radioButtonThree;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final RadioGroup radioGroupReadBgSelect;

  /**
   * A child found by the root_view id, distinct from rootView, which is the view passed to bind;
   * the trailing underscore exists because the name rootView is already taken by that field.
   */
  @NonNull
  public final LinearLayout rootView_;

  /**
   * Custom Slider type; bind casts the found view to it, so the layout must declare that class or
   * a subclass.
   */
  @NonNull
  public final Slider slideLight;

  @NonNull
  public final TextView tvAutoRead;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvReadPageMode;

  @NonNull
  public final TextView tvSysFont;

  /**
   * Only stores references and does no lookups or checks; bind is the only caller here and
   * supplies every view already confirmed non-null.
   */
  public ReadSettingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAutoRead,
      @NonNull ImageView ivFontAdd, @NonNull ImageView ivFontMinus, @NonNull ImageView ivLightAdd,
      @NonNull ImageView ivLightMinus, @NonNull ImageView ivLineSpaceAdd,
      @NonNull ImageView ivLineSpaceBlock, @NonNull ImageView ivLineSpaceDefault,
      @NonNull ImageView ivLineSpaceMinus, @NonNull ImageView ivMoreSetting,
      @NonNull ImageView ivReadPageMode, @NonNull ImageView ivSettingButtomDirectory,
      @NonNull ImageView ivSettingButtomNight, @NonNull ImageView ivSettingButtomSetting,
      @NonNull ImageView ivSysFont, @NonNull LinearLayout layoutAuto,
      @NonNull LinearLayout layoutFont, @NonNull LinearLayout layoutFontCharge,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutPage,
      @NonNull FrameLayout layoutSpace, @NonNull View lineView,
      @NonNull LinearLayout llLineSpaceAdd, @NonNull LinearLayout llLineSpaceDefault,
      @NonNull LinearLayout llLineSpaceMinus, @NonNull RadioButton radioButtonFive,
      @NonNull RadioButton radioButtonFour, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonSix, @NonNull RadioButton radioButtonThree,
      @NonNull RadioButton radioButtonTwo, @NonNull RadioGroup radioGroupReadBgSelect,
      @NonNull LinearLayout rootView_, @NonNull Slider slideLight, @NonNull TextView tvAutoRead,
      @NonNull TextView tvFontSize, @NonNull TextView tvMoreSetting,
      @NonNull TextView tvReadPageMode, @NonNull TextView tvSysFont) {
    // Many parameters share a type, so swapping two arguments at a call site would still compile;
    // argument order must match this parameter list exactly.
    this.rootView = rootView;
    this.ivAutoRead = ivAutoRead;
    this.ivFontAdd = ivFontAdd;
    this.ivFontMinus = ivFontMinus;
    this.ivLightAdd = ivLightAdd;
    this.ivLightMinus = ivLightMinus;
    this.ivLineSpaceAdd = ivLineSpaceAdd;
    this.ivLineSpaceBlock = ivLineSpaceBlock;
    this.ivLineSpaceDefault = ivLineSpaceDefault;
    this.ivLineSpaceMinus = ivLineSpaceMinus;
    this.ivMoreSetting = ivMoreSetting;
    this.ivReadPageMode = ivReadPageMode;
    this.ivSettingButtomDirectory = ivSettingButtomDirectory;
    this.ivSettingButtomNight = ivSettingButtomNight;
    this.ivSettingButtomSetting = ivSettingButtomSetting;
    this.ivSysFont = ivSysFont;
    this.layoutAuto = layoutAuto;
    this.layoutFont = layoutFont;
    this.layoutFontCharge = layoutFontCharge;
    this.layoutMore = layoutMore;
    this.layoutPage = layoutPage;
    this.layoutSpace = layoutSpace;
    this.lineView = lineView;
    this.llLineSpaceAdd = llLineSpaceAdd;
    this.llLineSpaceDefault = llLineSpaceDefault;
    this.llLineSpaceMinus = llLineSpaceMinus;
    this.radioButtonFive = radioButtonFive;
    this.radioButtonFour = radioButtonFour;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonSix = radioButtonSix;
    this.radioButtonThree = radioButtonThree;
    this.radioButtonTwo = radioButtonTwo;
    this.radioGroupReadBgSelect = radioGroupReadBgSelect;
    this.rootView_ = rootView_;
    this.slideLight = slideLight;
    this.tvAutoRead = tvAutoRead;
    this.tvFontSize = tvFontSize;
    this.tvMoreSetting = tvMoreSetting;
    this.tvReadPageMode = tvReadPageMode;
    this.tvSysFont = tvSysFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was handed to bind, not rootView_.
    return rootView;
  }

  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated without parent layout params and
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to inflate and adds the view afterwards, so parent only supplies layout
    // params during inflation; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.read_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is returned whether or not the view was attached; bind throws if the inflated
    // layout lacks any required child.
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and all its descendants. Precondition: rootView must
   * itself be a LinearLayout, because it is cast just before construction and a different type
   * throws ClassCastException.
   */
  @NonNull
  public static ReadSettingDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is named in the exception.
    String missingName;
    // The labeled block stands in for a chain of nested ifs: each null check either falls through
    // to the next lookup or breaks past the return to the throw. Example: if iv_font_add is
    // absent, missingName holds "ivFontAdd" at the break, and the message ends with ivFontAdd.
    missingId: {
      missingName = "ivAutoRead";
      // The cast is checked when it runs, so an id that points at a view of another type throws
      // ClassCastException instead of the missing-view exception.
      ImageView ivAutoRead = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_auto_read);
      if (ivAutoRead == null) {
        break missingId;
      }

      missingName = "ivFontAdd";
      ImageView ivFontAdd = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_font_add);
      if (ivFontAdd == null) {
        break missingId;
      }

      missingName = "ivFontMinus";
      ImageView ivFontMinus = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_font_minus);
      if (ivFontMinus == null) {
        break missingId;
      }

      missingName = "ivLightAdd";
      ImageView ivLightAdd = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_light_add);
      if (ivLightAdd == null) {
        break missingId;
      }

      missingName = "ivLightMinus";
      ImageView ivLightMinus = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_light_minus);
      if (ivLightMinus == null) {
        break missingId;
      }

      missingName = "ivLineSpaceAdd";
      ImageView ivLineSpaceAdd = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_line_space_add);
      if (ivLineSpaceAdd == null) {
        break missingId;
      }

      missingName = "ivLineSpaceBlock";
      ImageView ivLineSpaceBlock = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_line_space_block);
      if (ivLineSpaceBlock == null) {
        break missingId;
      }

      missingName = "ivLineSpaceDefault";
      ImageView ivLineSpaceDefault = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_line_space_default);
      if (ivLineSpaceDefault == null) {
        break missingId;
      }

      missingName = "ivLineSpaceMinus";
      ImageView ivLineSpaceMinus = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_line_space_minus);
      if (ivLineSpaceMinus == null) {
        break missingId;
      }

      missingName = "ivMoreSetting";
      ImageView ivMoreSetting = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_more_setting);
      if (ivMoreSetting == null) {
        break missingId;
      }

      missingName = "ivReadPageMode";
      ImageView ivReadPageMode = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_read_page_mode);
      if (ivReadPageMode == null) {
        break missingId;
      }

      missingName = "ivSettingButtomDirectory";
      ImageView ivSettingButtomDirectory = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_setting_buttom_directory);
      if (ivSettingButtomDirectory == null) {
        break missingId;
      }

      missingName = "ivSettingButtomNight";
      ImageView ivSettingButtomNight = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_setting_buttom_night);
      if (ivSettingButtomNight == null) {
        break missingId;
      }

      missingName = "ivSettingButtomSetting";
      ImageView ivSettingButtomSetting = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_setting_buttom_setting);
      if (ivSettingButtomSetting == null) {
        break missingId;
      }

      missingName = "ivSysFont";
      ImageView ivSysFont = (ImageView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.iv_sys_font);
      if (ivSysFont == null) {
        break missingId;
      }

      missingName = "layoutAuto";
      LinearLayout layoutAuto = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_auto);
      if (layoutAuto == null) {
        break missingId;
      }

      missingName = "layoutFont";
      LinearLayout layoutFont = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_font);
      if (layoutFont == null) {
        break missingId;
      }

      missingName = "layoutFontCharge";
      LinearLayout layoutFontCharge = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_font_charge);
      if (layoutFontCharge == null) {
        break missingId;
      }

      missingName = "layoutMore";
      LinearLayout layoutMore = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_more);
      if (layoutMore == null) {
        break missingId;
      }

      missingName = "layoutPage";
      LinearLayout layoutPage = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_page);
      if (layoutPage == null) {
        break missingId;
      }

      missingName = "layoutSpace";
      FrameLayout layoutSpace = (FrameLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.layout_space);
      if (layoutSpace == null) {
        break missingId;
      }

      missingName = "line";
      // No cast here because the field is a plain View; the id belongs to another package's R
      // class, so the layout's line view must keep using that resource id.
      View lineView = rootView.findViewById(com.ironsource.sdk.mediation.R.id.line);
      if (lineView == null) {
        break missingId;
      }

      missingName = "llLineSpaceAdd";
      LinearLayout llLineSpaceAdd = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.ll_line_space_add);
      if (llLineSpaceAdd == null) {
        break missingId;
      }

      missingName = "llLineSpaceDefault";
      LinearLayout llLineSpaceDefault = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.ll_line_space_default);
      if (llLineSpaceDefault == null) {
        break missingId;
      }

      missingName = "llLineSpaceMinus";
      LinearLayout llLineSpaceMinus = (LinearLayout) rootView.findViewById(com.torbedor.read.storyaholic.R.id.ll_line_space_minus);
      if (llLineSpaceMinus == null) {
        break missingId;
      }

      missingName = "radioButtonFive";
      RadioButton radioButtonFive = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_five);
      if (radioButtonFive == null) {
        break missingId;
      }

      missingName = "radioButtonFour";
      RadioButton radioButtonFour = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_four);
      if (radioButtonFour == null) {
        break missingId;
      }

      missingName = "radioButtonOne";
      RadioButton radioButtonOne = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_one);
      if (radioButtonOne == null) {
        break missingId;
      }

      missingName = "radioButtonSix";
      RadioButton radioButtonSix = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_six);
      if (radioButtonSix == null) {
        break missingId;
      }

      missingName = "radioButtonThree";
      RadioButton radioButtonThree = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_three);
      if (radioButtonThree == null) {
        break missingId;
      }

      missingName = "radioButtonTwo";
      RadioButton radioButtonTwo = (RadioButton) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_button_two);
      if (radioButtonTwo == null) {
        break missingId;
      }

      missingName = "radioGroupReadBgSelect";
      RadioGroup radioGroupReadBgSelect = (RadioGroup) rootView.findViewById(com.torbedor.read.storyaholic.R.id.radio_group_read_bg_select);
      if (radioGroupReadBgSelect == null) {
        break missingId;
      }

      // This view is reported as "rootView" although the field is rootView_. Its id comes from
      // com.torbedor.read.R rather than the storyaholic R class used by the other lookups.
      missingName = "rootView";
      LinearLayout rootView_ = (LinearLayout) rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingName = "slideLight";
      // The cast succeeds only if the view declared with slide_light is a Slider.
      Slider slideLight = (Slider) rootView.findViewById(com.torbedor.read.storyaholic.R.id.slide_light);
      if (slideLight == null) {
        break missingId;
      }

      missingName = "tvAutoRead";
      TextView tvAutoRead = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_auto_read);
      if (tvAutoRead == null) {
        break missingId;
      }

      missingName = "tvFontSize";
      TextView tvFontSize = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_font_size);
      if (tvFontSize == null) {
        break missingId;
      }

      missingName = "tvMoreSetting";
      TextView tvMoreSetting = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_more_setting);
      if (tvMoreSetting == null) {
        break missingId;
      }

      missingName = "tvReadPageMode";
      TextView tvReadPageMode = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_read_page_mode);
      if (tvReadPageMode == null) {
        break missingId;
      }

      missingName = "tvSysFont";
      TextView tvSysFont = (TextView) rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_sys_font);
      if (tvSysFont == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the root is cast to LinearLayout
      // here, after all children have been found.
      return new ReadSettingDetailBinding((LinearLayout) rootView, ivAutoRead, ivFontAdd,
          ivFontMinus, ivLightAdd, ivLightMinus, ivLineSpaceAdd, ivLineSpaceBlock,
          ivLineSpaceDefault, ivLineSpaceMinus, ivMoreSetting, ivReadPageMode,
          ivSettingButtomDirectory, ivSettingButtomNight, ivSettingButtomSetting, ivSysFont,
          layoutAuto, layoutFont, layoutFontCharge, layoutMore, layoutPage, layoutSpace, lineView,
          llLineSpaceAdd, llLineSpaceDefault, llLineSpaceMinus, radioButtonFive, radioButtonFour,
          radioButtonOne, radioButtonSix, radioButtonThree, radioButtonTwo, radioGroupReadBgSelect,
          rootView_, slideLight, tvAutoRead, tvFontSize, tvMoreSetting, tvReadPageMode, tvSysFont);
    }
    // Reached only through a break, and every break comes right after its missingName assignment,
    // so the name is always set. Example message: "Missing required view with ID: tvSysFont".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
