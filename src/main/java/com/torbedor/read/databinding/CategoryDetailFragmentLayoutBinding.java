/*
 * Binds a category detail screen's view tree to typed fields. inflate builds the tree from
 * R.layout.category_detail_fragment_layout, adds it to a parent on request, and hands the root to
 * bind. bind resolves seventeen children by ID beneath that root and stops at the first absent
 * one, throwing with its name. Otherwise it passes all of them, with the root cast to
 * ZYShadowLinearLayout, to the constructor. The result holds only final references, so every field
 * points into the one tree it was bound from, and getRoot returns the top of that tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CategoryDetailFragmentLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the View it receives to this class only after every child
   * lookup succeeds, so a root of another class fails with ClassCastException at that point.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView booksListview;

  @NonNull
  public final TextView contentAll;

  @NonNull
  public final BottomLineLinearLayout contentLayout;

  @NonNull
  public final ZYTitleBar detailTitlebar;

  @NonNull
  public final OnlyScrollUpAppBarLayout paramAppbarlayout;

  @NonNull
  public final ImageView paramExpandLayout;

  @NonNull
  public final BottomLineLinearLayout paramLayout;

  @NonNull
  public final TextView priceAll;

  @NonNull
  public final ZYSwipeRefreshLayout refreshLayout;

  @NonNull
  public final FlowLayout tagsFlowlayout;

  @NonNull
  public final TextView finishBookCondition;

  @NonNull
  public final TextView freeBookCondition;

  @NonNull
  public final TextView highScoreBookCondition;

  @NonNull
  public final TextView hotBookCondition;

  @NonNull
  public final TextView newestBookCondition;

  /**
   * Typed as the stub itself. Once a ViewStub is inflated it removes itself from its parent, and
   * this field keeps pointing at the stub rather than at the view that replaced it.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView vipBookCondition;

  /**
   * Assigns each argument unchanged and does no lookup or null check of its own. bind is the path
   * that finds these views, so a direct caller must pass views from one tree itself.
   */
  public CategoryDetailFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView booksListview, @NonNull TextView contentAll,
      @NonNull BottomLineLinearLayout contentLayout, @NonNull ZYTitleBar detailTitlebar,
      @NonNull OnlyScrollUpAppBarLayout paramAppbarlayout, @NonNull ImageView paramExpandLayout,
      @NonNull BottomLineLinearLayout paramLayout, @NonNull TextView priceAll,
      @NonNull ZYSwipeRefreshLayout refreshLayout, @NonNull FlowLayout tagsFlowlayout,
      @NonNull TextView finishBookCondition, @NonNull TextView freeBookCondition,
      @NonNull TextView highScoreBookCondition, @NonNull TextView hotBookCondition,
      @NonNull TextView newestBookCondition, @NonNull ViewStub storeLoadingError,
      @NonNull TextView vipBookCondition) {
    this.rootView = rootView;
    this.booksListview = booksListview;
    this.contentAll = contentAll;
    this.contentLayout = contentLayout;
    this.detailTitlebar = detailTitlebar;
    this.paramAppbarlayout = paramAppbarlayout;
    this.paramExpandLayout = paramExpandLayout;
    this.paramLayout = paramLayout;
    this.priceAll = priceAll;
    this.refreshLayout = refreshLayout;
    this.tagsFlowlayout = tagsFlowlayout;
    this.finishBookCondition = finishBookCondition;
    this.freeBookCondition = freeBookCondition;
    this.highScoreBookCondition = highScoreBookCondition;
    this.hotBookCondition = hotBookCondition;
    this.newestBookCondition = newestBookCondition;
    this.storeLoadingError = storeLoadingError;
    this.vipBookCondition = vipBookCondition;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container.
    // attachToRoot stays false so that inflate returns the layout's own root rather than the
    // parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a child is missing the exception is thrown while the root
    // is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    String missingId;
    // Each break leaves this labelled block with missingId still holding the name set just before
    // the failed lookup. Reaching the return inside the block means every child was found.
    missingId: {
      // The reported strings are camel-cased ID names, not field names. For example, a layout
      // without R.id.category_books_listview throws "Missing required view with ID:
      // categoryBooksListview", although the field is booksListview.
      missingId = "categoryBooksListview";
      // findViewById checks rootView itself and then its descendants, returning the first view
      // carrying the ID. The cast then requires that view to be a RecyclerView.
      RecyclerView booksListview = (RecyclerView) rootView.findViewById(R.id.category_books_listview);
      if (booksListview == null) {
        break missingId;
      }

      missingId = "categoryContentAll";
      TextView contentAll = (TextView) rootView.findViewById(R.id.category_content_all);
      if (contentAll == null) {
        break missingId;
      }

      missingId = "categoryContentLayout";
      BottomLineLinearLayout contentLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.category_content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "categoryDetailTitlebar";
      ZYTitleBar detailTitlebar = (ZYTitleBar) rootView.findViewById(R.id.category_detail_titlebar);
      if (detailTitlebar == null) {
        break missingId;
      }

      missingId = "categoryParamAppbarlayout";
      OnlyScrollUpAppBarLayout paramAppbarlayout = (OnlyScrollUpAppBarLayout) rootView.findViewById(R.id.category_param_appbarlayout);
      if (paramAppbarlayout == null) {
        break missingId;
      }

      missingId = "categoryParamExpandLayout";
      ImageView paramExpandLayout = (ImageView) rootView.findViewById(R.id.category_param_expand_layout);
      if (paramExpandLayout == null) {
        break missingId;
      }

      missingId = "categoryParamLayout";
      BottomLineLinearLayout paramLayout = (BottomLineLinearLayout) rootView.findViewById(R.id.category_param_layout);
      if (paramLayout == null) {
        break missingId;
      }

      missingId = "categoryPriceAll";
      TextView priceAll = (TextView) rootView.findViewById(R.id.category_price_all);
      if (priceAll == null) {
        break missingId;
      }

      missingId = "categoryRefreshLayout";
      ZYSwipeRefreshLayout refreshLayout = (ZYSwipeRefreshLayout) rootView.findViewById(R.id.category_refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      missingId = "categoryTagsFlowlayout";
      FlowLayout tagsFlowlayout = (FlowLayout) rootView.findViewById(R.id.category_tags_flowlayout);
      if (tagsFlowlayout == null) {
        break missingId;
      }

      missingId = "finishBookCondition";
      TextView finishBookCondition = (TextView) rootView.findViewById(R.id.finish_book_condition);
      if (finishBookCondition == null) {
        break missingId;
      }

      missingId = "freeBookCondition";
      TextView freeBookCondition = (TextView) rootView.findViewById(R.id.free_book_condition);
      if (freeBookCondition == null) {
        break missingId;
      }

      missingId = "highScoreBookCondition";
      TextView highScoreBookCondition = (TextView) rootView.findViewById(R.id.high_score_book_condition);
      if (highScoreBookCondition == null) {
        break missingId;
      }

      missingId = "hotBookCondition";
      TextView hotBookCondition = (TextView) rootView.findViewById(R.id.hot_book_condition);
      if (hotBookCondition == null) {
        break missingId;
      }

      missingId = "newestBookCondition";
      TextView newestBookCondition = (TextView) rootView.findViewById(R.id.newest_book_condition);
      if (newestBookCondition == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "vipBookCondition";
      TextView vipBookCondition = (TextView) rootView.findViewById(R.id.vip_book_condition);
      if (vipBookCondition == null) {
        break missingId;
      }

      // The root cast comes last, after all seventeen lookups, so a root of the wrong class only
      // surfaces once every child is present.
      return new CategoryDetailFragmentLayoutBinding((ZYShadowLinearLayout) rootView,
          booksListview, contentAll, contentLayout, detailTitlebar, paramAppbarlayout,
          paramExpandLayout, paramLayout, priceAll, refreshLayout, tagsFlowlayout,
          finishBookCondition, freeBookCondition, highScoreBookCondition, hotBookCondition,
          newestBookCondition, storeLoadingError, vipBookCondition);
    }
    // Reached only through a break. The message names the first absent view in lookup order, and
    // views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
