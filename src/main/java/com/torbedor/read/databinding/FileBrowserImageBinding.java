/*
 * Binds the file_browser_image layout: a LinearLayout root holding a LocalListView, an inner
 * LinearLayout, and a title bar made of a ThemeRelativeLayout, an ImageView_EX_TH, two
 * TitleTextView instances and two LinearLayouts. inflate builds the tree detached and passes it to
 * bind, which resolves the eight children in a fixed order. The first lookup that comes back null
 * ends the sequence with a NullPointerException naming that view, so an instance never holds a
 * null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.ui.LocalListView;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class FileBrowserImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LocalListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayout;

  @NonNull
  public final ImageView_EX_TH publicTopBtnLeft;

  @NonNull
  public final TitleTextView publicTopBtnRight;

  @NonNull
  public final LinearLayout publicTopLeft;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final TitleTextView publicTopText;

  public FileBrowserImageBinding(@NonNull LinearLayout rootView,
      @NonNull LocalListView fileBrowserList, @NonNull LinearLayout layout,
      @NonNull ThemeRelativeLayout publicTitleLayout, @NonNull ImageView_EX_TH publicTopBtnLeft,
      @NonNull TitleTextView publicTopBtnRight, @NonNull LinearLayout publicTopLeft,
      @NonNull LinearLayout publicTopRight, @NonNull TitleTextView publicTopText) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
    this.publicTitleLayout = publicTitleLayout;
    this.publicTopBtnLeft = publicTopBtnLeft;
    this.publicTopBtnRight = publicTopBtnRight;
    this.publicTopLeft = publicTopLeft;
    this.publicTopRight = publicTopRight;
    this.publicTopText = publicTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is not attached anywhere and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than the parent;
    // with attachToParent true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserImageBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this block to the throw; only when all eight succeed is the
    // return reached.
    missingId: {
      // Reported names come from the resource IDs, so this one reads fileBrowserListId while the
      // field is fileBrowserList; search the layout for the reported name.
      missingId = "fileBrowserListId";
      LocalListView fileBrowserList = rootView.findViewById(R.id.file_browser_list_id);
      if (fileBrowserList == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "publicTitleLayoutID";
      // findViewById casts to the inferred custom type; a view with this ID of another class
      // throws ClassCastException instead of the missing-view message.
      ThemeRelativeLayout publicTitleLayout = rootView.findViewById(R.id.public_title_layout_ID);
      if (publicTitleLayout == null) {
        break missingId;
      }

      // Here too the reported name, publicTopBtnL, differs from the field publicTopBtnLeft, as
      // publicTopBtnR does from publicTopBtnRight.
      missingId = "publicTopBtnL";
      ImageView_EX_TH publicTopBtnLeft = rootView.findViewById(R.id.public_top_btn_l);
      if (publicTopBtnLeft == null) {
        break missingId;
      }

      missingId = "publicTopBtnR";
      TitleTextView publicTopBtnRight = rootView.findViewById(R.id.public_top_btn_r);
      if (publicTopBtnRight == null) {
        break missingId;
      }

      missingId = "publicTopLeft";
      LinearLayout publicTopLeft = rootView.findViewById(R.id.public_top_left);
      if (publicTopLeft == null) {
        break missingId;
      }

      missingId = "publicTopRight";
      LinearLayout publicTopRight = rootView.findViewById(R.id.public_top_right);
      if (publicTopRight == null) {
        break missingId;
      }

      // Last lookup, so a message ending in publicTopTextId means the seven views before it were
      // found.
      missingId = "publicTopTextId";
      TitleTextView publicTopText = rootView.findViewById(R.id.public_top_text_Id);
      if (publicTopText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FileBrowserImageBinding((LinearLayout) rootView, fileBrowserList, layout,
          publicTitleLayout, publicTopBtnLeft, publicTopBtnRight, publicTopLeft, publicTopRight,
          publicTopText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
