/*
 * Binds the category detail fragment layout, whose ZYShadowLinearLayout root holds a title bar, a
 * horizontal category list and a refreshable book list. It also holds an empty view with a tip, a
 * loading-error ViewStub and several text views. inflate builds it from
 * R.layout.category_detail_fragment_layout2 and calls bind, which looks up ten children by ID in a
 * fixed order and throws on the first one absent. Once built, the binding only exposes those final
 * references and the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class CategoryDetailFragmentLayout2Binding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView booksList;

  @NonNull
  public final ZYHorRecyclerView categoryList;

  @NonNull
  public final TextView contentAll;

  @NonNull
  public final BottomLineLinearLayout contentLayout;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps referring to the
   * stub, not to the view it inflates into.
   */
  @NonNull
  public final ViewStub loadingErrorStub;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noBookTip;

  @NonNull
  public final TextView paramExpandLayout;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Three TextView parameters (contentAll, paramExpandLayout, noBookTip) sit apart in this list;
   * any two swapped still compile, so the order must match bind's call exactly.
   */
  public CategoryDetailFragmentLayout2Binding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView booksList, @NonNull TextView contentAll,
      @NonNull BottomLineLinearLayout contentLayout, @NonNull ZYTitleBar titleBar,
      @NonNull ZYHorRecyclerView categoryList, @NonNull TextView paramExpandLayout,
      @NonNull ZYSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout emptyView,
      @NonNull TextView noBookTip, @NonNull ViewStub loadingErrorStub) {
    this.rootView = rootView;
    this.booksList = booksList;
    this.categoryList = categoryList;
    this.contentAll = contentAll;
    this.contentLayout = contentLayout;
    this.loadingErrorStub = loadingErrorStub;
    this.emptyView = emptyView;
    this.noBookTip = noBookTip;
    this.paramExpandLayout = paramExpandLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view without a parent, so the root gets no layout params from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent would make addView throw NullPointerException;
    // otherwise the view is added at most once, here rather than by the inflater.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported when it is missing.
    String missingId;
    // The lookup order, not the field order, decides which name is reported when several views are
    // missing: a layout lacking both R.id.category_list and R.id.empty_view reports
    // "categoryList".
    missingId: {
      missingId = "categoryBooksListview";
      // findViewById searches the whole subtree under rootView, so each lookup succeeds regardless
      // of how deeply the view is nested.
      RecyclerView booksList = rootView.findViewById(R.id.category_books_listview);
      if (booksList == null) {
        break missingId;
      }

      missingId = "categoryContentAll";
      TextView contentAll = rootView.findViewById(R.id.category_content_all);
      if (contentAll == null) {
        break missingId;
      }

      missingId = "categoryContentLayout";
      BottomLineLinearLayout contentLayout = rootView.findViewById(R.id.category_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "categoryDetailTitlebar";
      ZYTitleBar titleBar = rootView.findViewById(R.id.category_detail_titlebar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "categoryList";
      ZYHorRecyclerView categoryList = rootView.findViewById(R.id.category_list);
      if (categoryList == null) {
        break missingId;
      }

      missingId = "categoryParamExpandLayout";
      TextView paramExpandLayout = rootView.findViewById(R.id.category_param_expand_layout);
      if (paramExpandLayout == null) {
        break missingId;
      }

      missingId = "categoryRefreshLayout";
      ZYSwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.category_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "emptyView";
      RelativeLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      missingId = "noBookTipId";
      TextView noBookTip = rootView.findViewById(R.id.no_book_tip_id);
      if (noBookTip == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub loadingErrorStub = rootView.findViewById(R.id.store_loading_error);
      if (loadingErrorStub == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast requires the root to be a ZYShadowLinearLayout and
      // throws ClassCastException otherwise.
      return new CategoryDetailFragmentLayout2Binding((ZYShadowLinearLayout) rootView, booksList,
          contentAll, contentLayout, titleBar, categoryList, paramExpandLayout, refreshLayout,
          emptyView, noBookTip, loadingErrorStub);
    }
    // missingId here is always the name set just before the failing lookup, e.g.
    // "storeLoadingError" when the ViewStub is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
