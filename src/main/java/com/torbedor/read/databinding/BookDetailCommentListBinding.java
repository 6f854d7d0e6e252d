/*
 * Binds the comment list screen: a ZYShadowLinearLayout root with a title bar, a
 * PinnedSectionListView of comments, two ViewStubs, an inner ZYShadowLinearLayout, and a network
 * error block of container, image and text. inflate builds the tree, and bind collects the eight
 * children into final fields, throwing if any is absent. The stubs are held as stubs, so whatever
 * they later inflate is not reachable through this binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinnedSectionListView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * A view binding for {@link R.layout#book_detail_comment_list}
 */
public final class BookDetailCommentListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final PinnedSectionListView bookDetailCommentList;

  /**
   * Stored as a ViewStub reference. Once the stub is inflated it leaves the tree, so this field
   * keeps pointing at the detached stub rather than its content.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  @NonNull
  public final ViewStub commentOrderViewStub;

  @NonNull
  public final ZYShadowLinearLayout detailCommentRootLayout;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BookDetailCommentListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull PinnedSectionListView bookDetailCommentList,
      @NonNull ViewStub commentBottomLayout, @NonNull ViewStub commentOrderViewStub,
      @NonNull ZYShadowLinearLayout detailCommentRootLayout,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.bookDetailCommentList = bookDetailCommentList;
    this.commentBottomLayout = commentBottomLayout;
    this.commentOrderViewStub = commentOrderViewStub;
    this.detailCommentRootLayout = detailCommentRootLayout;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached screen; the root gets no layout params from a container because none is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view is missing.
    int id;
    String missingId;
    missingId: {
      // The order is list, bottom stub, order stub, inner shadow layout, error container, error
      // image, error text, title, and only the first absent view is reported.
      id = R.id.book_detail_comment_list;
      missingId = "bookDetailCommentList";
      PinnedSectionListView bookDetailCommentList = rootView.findViewById(id);
      if (bookDetailCommentList == null) {
        break missingId;
      }

      id = R.id.comment_bottom_layout;
      missingId = "commentBottomLayout";
      // The stub lookups need both ViewStubs to still be in the tree, so bind must see the tree
      // before either stub is inflated.
      ViewStub commentBottomLayout = rootView.findViewById(id);
      if (commentBottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_order_viewStub;
      missingId = "commentOrderViewStub";
      ViewStub commentOrderViewStub = rootView.findViewById(id);
      if (commentOrderViewStub == null) {
        break missingId;
      }

      id = R.id.detail_comment_root_layout;
      missingId = "detailCommentRootLayout";
      // If the root itself carries detail_comment_root_layout, findViewById returns the root,
      // making detailCommentRootLayout and rootView the same object.
      ZYShadowLinearLayout detailCommentRootLayout = rootView.findViewById(id);
      if (detailCommentRootLayout == null) {
        break missingId;
      }

      id = R.id.net_error_container;
      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(id);
      if (netErrorContainer == null) {
        break missingId;
      }

      id = R.id.net_error_iv;
      missingId = "netErrorIv";
      ImageView netErrorIv = rootView.findViewById(id);
      if (netErrorIv == null) {
        break missingId;
      }

      id = R.id.net_error_tv;
      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(id);
      if (netErrorTv == null) {
        break missingId;
      }

      id = R.id.public_title;
      missingId = "publicTitle";
      // publicTitle is the last lookup, so a tree missing only the title bar passes seven checks
      // before throwing with the message ending in publicTitle.
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      // The root cast to ZYShadowLinearLayout runs only after all eight lookups succeed, so a
      // wrong root type is reported as ClassCastException, not as a missing view.
      return new BookDetailCommentListBinding((ZYShadowLinearLayout) rootView,
          bookDetailCommentList, commentBottomLayout, commentOrderViewStub,
          detailCommentRootLayout, netErrorContainer, netErrorIv, netErrorTv, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
