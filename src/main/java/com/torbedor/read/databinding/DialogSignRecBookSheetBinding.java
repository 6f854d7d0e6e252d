/*
 * Wraps the dialog_sign_rec_book_sheet layout in a typed holder. inflate builds the view tree, and
 * bind resolves thirteen child views by ID, stopping with an exception at the first missing one.
 * The constructor then stores them with the root in public final fields. Control flows from
 * inflate to bind to the constructor. Each instance refers to one tree only, so a fresh inflate
 * yields fresh views rather than sharing them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;

/**
 * Every field is set once in the constructor and never reassigned. The references stay tied to the
 * single tree they were taken from.
 */
public final class DialogSignRecBookSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSheetHeader;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llBookSheetBottom;

  @NonNull
  public final LinearLayout llBookSheetBtn;

  @NonNull
  public final LinearLayout llBookSheetTop;

  @NonNull
  public final AppCompatTextView tvContinuousSignLabel;

  @NonNull
  public final AppCompatTextView tvRecBookName;

  @NonNull
  public final AppCompatTextView tvSheetBookDesc;

  @NonNull
  public final AppCompatTextView tvSheetBookHot;

  @NonNull
  public final AppCompatTextView tvSheetBtnDesc;

  @NonNull
  public final AppCompatTextView tvSheetHeaderTitle;

  /**
   * Comes back without an adapter, so no pages appear until the caller sets one.
   */
  @NonNull
  public final ViewPager2 vpBookSheet;

  /**
   * Accepts views as given, with no null checks, leaving enforcement to bind. Several parameters
   * share a type (LinearLayout, AppCompatTextView), so the argument order must match what bind
   * passes; a swap still compiles.
   */
  public DialogSignRecBookSheetBinding(@NonNull LinearLayout rootView2,
      @NonNull FrameLayout flSheetHeader, @NonNull ImageView imageClose, @NonNull LinearLayout layout,
      @NonNull LinearLayout llBookSheetBottom, @NonNull LinearLayout llBookSheetBtn,
      @NonNull LinearLayout llBookSheetTop, @NonNull AppCompatTextView tvContinuousSignLabel,
      @NonNull AppCompatTextView tvRecBookName, @NonNull AppCompatTextView tvSheetBookDesc,
      @NonNull AppCompatTextView tvSheetBookHot, @NonNull AppCompatTextView tvSheetBtnDesc,
      @NonNull AppCompatTextView tvSheetHeaderTitle, @NonNull ViewPager2 vpBookSheet) {
    this.rootView = rootView2;
    this.flSheetHeader = flSheetHeader;
    this.imageClose = imageClose;
    this.layout = layout;
    this.llBookSheetBottom = llBookSheetBottom;
    this.llBookSheetBtn = llBookSheetBtn;
    this.llBookSheetTop = llBookSheetTop;
    this.tvContinuousSignLabel = tvContinuousSignLabel;
    this.tvRecBookName = tvRecBookName;
    this.tvSheetBookDesc = tvSheetBookDesc;
    this.tvSheetBookHot = tvSheetBookHot;
    this.tvSheetBtnDesc = tvSheetBtnDesc;
    this.tvSheetHeaderTitle = tvSheetHeaderTitle;
    this.vpBookSheet = vpBookSheet;
  }

  /**
   * Returns the stored root, typed as LinearLayout instead of the interface's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is created detached and without
   * container layout params.
   */
  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignRecBookSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. attachToRoot stays false so that inflate
    // returns the layout's own root, which bind needs as its starting point.
    View root = inflater.inflate(R.layout.dialog_sign_rec_book_sheet, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same fail-fast pattern as the other bindings. IDs are checked in declaration order,
   * and the first absent one throws a NullPointerException naming it in camel case, so no object
   * is created on failure. A tree from another layout that holds all these IDs with matching view
   * classes would also pass.
   */
  @NonNull
  public static DialogSignRecBookSheetBinding bind(@NonNull View rootView2) {
    int id2;
    // Lookups search the whole subtree under the root, so these views may sit at any depth of the
    // layout, not only as direct children.
    id2 = R.id.fl_sheet_header;
    FrameLayout flSheetHeader = rootView2.findViewById(id2);
    if (flSheetHeader == null) {
      String missingId = "flSheetHeader";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.image_close;
    ImageView imageClose = rootView2.findViewById(id2);
    if (imageClose == null) {
      String missingId = "imageClose";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // R.id.layout is a view ID that happens to be named layout. The layout resource inflated
    // above comes from R.layout and is separate from it.
    id2 = R.id.layout;
    LinearLayout layout = rootView2.findViewById(id2);
    if (layout == null) {
      String missingId = "layout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_book_sheet_bottom;
    LinearLayout llBookSheetBottom = rootView2.findViewById(id2);
    if (llBookSheetBottom == null) {
      String missingId = "llBookSheetBottom";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_book_sheet_btn;
    LinearLayout llBookSheetBtn = rootView2.findViewById(id2);
    if (llBookSheetBtn == null) {
      String missingId = "llBookSheetBtn";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.ll_book_sheet_top;
    LinearLayout llBookSheetTop = rootView2.findViewById(id2);
    if (llBookSheetTop == null) {
      String missingId = "llBookSheetTop";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_continuous_sign_label;
    AppCompatTextView tvContinuousSignLabel = rootView2.findViewById(id2);
    if (tvContinuousSignLabel == null) {
      String missingId = "tvContinuousSignLabel";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_rec_book_name;
    AppCompatTextView tvRecBookName = rootView2.findViewById(id2);
    if (tvRecBookName == null) {
      String missingId = "tvRecBookName";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_sheet_book_desc;
    AppCompatTextView tvSheetBookDesc = rootView2.findViewById(id2);
    if (tvSheetBookDesc == null) {
      String missingId = "tvSheetBookDesc";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_sheet_book_hot;
    AppCompatTextView tvSheetBookHot = rootView2.findViewById(id2);
    if (tvSheetBookHot == null) {
      String missingId = "tvSheetBookHot";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_sheet_btn_desc;
    AppCompatTextView tvSheetBtnDesc = rootView2.findViewById(id2);
    if (tvSheetBtnDesc == null) {
      String missingId = "tvSheetBtnDesc";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.tv_sheet_header_title;
    AppCompatTextView tvSheetHeaderTitle = rootView2.findViewById(id2);
    if (tvSheetHeaderTitle == null) {
      String missingId = "tvSheetHeaderTitle";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id2 = R.id.vp_book_sheet;
    ViewPager2 vpBookSheet = rootView2.findViewById(id2);
    if (vpBookSheet == null) {
      String missingId = "vpBookSheet";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookups, so a non-LinearLayout root is reported as a
    // ClassCastException only when every child was found.
    return new DialogSignRecBookSheetBinding((LinearLayout) rootView2, flSheetHeader, imageClose, layout, llBookSheetBottom, llBookSheetBtn, llBookSheetTop, tvContinuousSignLabel, tvRecBookName, tvSheetBookDesc, tvSheetBookHot, tvSheetBtnDesc, tvSheetHeaderTitle, vpBookSheet);
  }
}
