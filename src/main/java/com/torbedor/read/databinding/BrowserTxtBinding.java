/*
 * Binds the views of browser_txt to final fields under a FrameLayout root, including a BookView,
 * an AdContainer, a ViewStub and an included read_time sub-layout. inflate builds the tree and
 * passes it to bind, which resolves each ID once in a fixed order and throws at the first one
 * absent. The read_time sub-layout is wrapped in its own ReadtimeProgressLayoutBinding, so this
 * binding nests another and shares that sub-tree with it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.ad.view.AdContainer;

public final class BrowserTxtBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BookView bookview;

  @NonNull
  public final FrameLayout browerTxtId;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final ImageView imageH5;

  @NonNull
  public final AdContainer llMainContainer;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout readH5Layout;

  @NonNull
  public final ImageView readMark2;

  /**
   * A nested binding rather than a view: its fields point into the sub-tree rooted at the
   * read_time view.
   */
  @NonNull
  public final ReadtimeProgressLayoutBinding readTime;

  @NonNull
  public final TextView textH5;

  @NonNull
  public final CardView toastViewId;

  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView vipCornerEnter;

  /**
   * Stays a ViewStub reference. Once the stub is inflated it removes itself from the hierarchy, so
   * calling bind again on the same tree afterwards fails at vs_box.
   */
  @NonNull
  public final ViewStub vsBox;

  /**
   * Stores the given references, including the nested readTime binding, without checks; bind is
   * what ensures they all come from one tree.
   */
  public BrowserTxtBinding(@NonNull FrameLayout rootView, @NonNull BookView bookview,
      @NonNull FrameLayout browerTxtId, @NonNull FrameLayout flLoad, @NonNull ImageView imageH5,
      @NonNull AdContainer llMainContainer, @NonNull MaterialProgressBar mdProgress,
      @NonNull LinearLayout readH5Layout, @NonNull ImageView readMark2,
      @NonNull ReadtimeProgressLayoutBinding readTime, @NonNull TextView textH5,
      @NonNull CardView toastViewId, @NonNull TextView tvNetError,
      @NonNull AppCompatTextView vipCornerEnter, @NonNull ViewStub vsBox) {
    this.rootView = rootView;
    this.bookview = bookview;
    this.browerTxtId = browerTxtId;
    this.flLoad = flLoad;
    this.imageH5 = imageH5;
    this.llMainContainer = llMainContainer;
    this.mdProgress = mdProgress;
    this.readH5Layout = readH5Layout;
    this.readMark2 = readMark2;
    this.readTime = readTime;
    this.textH5 = textH5;
    this.toastViewId = toastViewId;
    this.tvNetError = tvNetError;
    this.vipCornerEnter = vipCornerEnter;
    this.vsBox = vsBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The root is attached after inflation so
   * that bind searches the inflated FrameLayout, not the parent.
   */
  @NonNull
  public static BrowserTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs fourteen lookups in a fixed order and stops at the first null. findViewById also tests
   * rootView itself, so an ID on the root would match the root. rootView must be a FrameLayout for
   * the final cast.
   */
  @NonNull
  public static BrowserTxtBinding bind(@NonNull View rootView) {
    // On the first missing view, its field name is reported in the exception.
    int id;
    String missingId;
    missingId: {
      id = R.id.bookview;
      BookView bookview = rootView.findViewById(id);
      if (bookview == null) {
        missingId = "bookview";
        break missingId;
      }

      id = R.id.brower_txt_id;
      FrameLayout browerTxtId = rootView.findViewById(id);
      if (browerTxtId == null) {
        missingId = "browerTxtId";
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = rootView.findViewById(id);
      if (flLoad == null) {
        missingId = "flLoad";
        break missingId;
      }

      id = R.id.image_h5;
      ImageView imageH5 = rootView.findViewById(id);
      if (imageH5 == null) {
        missingId = "imageH5";
        break missingId;
      }

      id = R.id.ll_main_container;
      AdContainer llMainContainer = rootView.findViewById(id);
      if (llMainContainer == null) {
        missingId = "llMainContainer";
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        missingId = "mdProgress";
        break missingId;
      }

      id = R.id.read_h5_layout;
      LinearLayout readH5Layout = rootView.findViewById(id);
      if (readH5Layout == null) {
        missingId = "readH5Layout";
        break missingId;
      }

      id = R.id.read_mark2;
      ImageView readMark2 = rootView.findViewById(id);
      if (readMark2 == null) {
        missingId = "readMark2";
        break missingId;
      }

      // Fetched as a plain View because only its existence is checked here; its children are
      // resolved by the nested binding below.
      id = R.id.read_time;
      View readTime = rootView.findViewById(id);
      if (readTime == null) {
        missingId = "readTime";
        break missingId;
      }
      // Any exception from ReadtimeProgressLayoutBinding.bind propagates out of this method, and
      // the lookups after this point are then skipped. If a later lookup fails, the sub-binding
      // built here is discarded.
      ReadtimeProgressLayoutBinding binding_readTime = ReadtimeProgressLayoutBinding.bind(readTime);

      id = R.id.text_h5;
      TextView textH5 = rootView.findViewById(id);
      if (textH5 == null) {
        missingId = "textH5";
        break missingId;
      }

      id = R.id.toast_view_id;
      CardView toastViewId = rootView.findViewById(id);
      if (toastViewId == null) {
        missingId = "toastViewId";
        break missingId;
      }

      // This ID comes from com.torbedor.read.storyaholic.R, not this package's R. The layout must
      // use that same ID for the lookup to succeed.
      id = com.torbedor.read.storyaholic.R.id.tv_net_error;
      TextView tvNetError = rootView.findViewById(id);
      if (tvNetError == null) {
        missingId = "tvNetError";
        break missingId;
      }

      id = R.id.vip_corner_enter;
      AppCompatTextView vipCornerEnter = rootView.findViewById(id);
      if (vipCornerEnter == null) {
        missingId = "vipCornerEnter";
        break missingId;
      }

      id = R.id.vs_box;
      // Found only while the stub is still in the tree, that is, before it has been inflated.
      ViewStub vsBox = rootView.findViewById(id);
      if (vsBox == null) {
        missingId = "vsBox";
        break missingId;
      }

      return new BrowserTxtBinding((FrameLayout) rootView, bookview, browerTxtId, flLoad, imageH5,
          llMainContainer, mdProgress, readH5Layout, readMark2, binding_readTime, textH5,
          toastViewId, tvNetError, vipCornerEnter, vsBox);
    }
    // For example, a tree with every view but vs_box fails with "Missing required view with ID:
    // vsBox", after the nested read_time binding was already built and then dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
