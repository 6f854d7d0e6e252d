/*
 * Binds book_voulumes_list_layout, whose root is a ZYShadowLinearLayout holding a ZYTitleBar, a
 * RecyclerView and a ViewStub. bind resolves the three children in order and passes them to a
 * constructor whose parameters put the RecyclerView before the title bar and stub, unlike the
 * field declarations.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookVoulumesListLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ViewStub loadingErrorStub;

  @NonNull
  public final RecyclerView volumesRecyclerView;

  /**
   * Parameter order differs from field order; callers constructing this directly must pass
   * volumesRecyclerView second.
   */
  public BookVoulumesListLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView volumesRecyclerView, @NonNull ZYTitleBar titleBar,
      @NonNull ViewStub loadingErrorStub) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.loadingErrorStub = loadingErrorStub;
    this.volumesRecyclerView = volumesRecyclerView;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the layout root, which bind casts; the
    // parent is added to afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.book_voulumes_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "bookVolumesListRecyclerview";
      RecyclerView volumesRecyclerView = rootView.findViewById(R.id.book_volumes_list_recyclerview);
      if (volumesRecyclerView == null) {
        break missingId;
      }

      missingId = "bookVolumesListTitlebar";
      ZYTitleBar titleBar = rootView.findViewById(R.id.book_volumes_list_titlebar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      // A ViewStub leaves the hierarchy once inflated, so this lookup succeeds only if bind runs
      // before the stub is inflated; afterwards it yields null or a view of another type that
      // fails this assignment.
      ViewStub loadingErrorStub = rootView.findViewById(R.id.store_loading_error);
      if (loadingErrorStub == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's root to be a ZYShadowLinearLayout or a
      // subclass of it.
      return new BookVoulumesListLayoutBinding((ZYShadowLinearLayout) rootView,
          volumesRecyclerView, titleBar, loadingErrorStub);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
