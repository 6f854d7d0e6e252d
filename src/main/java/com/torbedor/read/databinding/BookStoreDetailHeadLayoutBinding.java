/*
 * Binds the book_store_detail_head_layout tree, rooted at a LinearLayout, to twenty-two typed
 * child references covering text views, two MaterialButtons, a TabLayout, cover image views, price
 * views, a RatingBar, several containers and a ViewStub. Callers get an instance from bind, either
 * directly or via inflate. bind checks each id in a fixed sequence and returns only when every
 * lookup resolved; otherwise it throws with the name of the first miss. The fields are final, so
 * if views in the tree are later replaced, these references keep pointing at the objects found at
 * bind time.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BookDetailTopContainer;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public final class BookStoreDetailHeadLayoutBinding implements ViewBinding {
  /**
   * Outer LinearLayout returned by getRoot; headerLayout comes from its own lookup of
   * book_detail_header_root_layout and is a separate object unless the root itself carries that
   * id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final MaterialButton addBookshelfButton;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TabLayout contentTabLayout;

  @NonNull
  public final ShadowBookCoverImageView coverImage;

  /**
   * coverImage18 and coverImage19 are plain ImageViews from their own ids, unlike coverImage,
   * which must be a ShadowBookCoverImageView.
   */
  @NonNull
  public final ImageView coverImage18;

  @NonNull
  public final ImageView coverImage19;

  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final BottomLineLinearLayout tabContainer;

  @NonNull
  public final BookDetailTopContainer topContainer;

  @NonNull
  public final TextView nameText;

  /**
   * priceText and bottomPriceText are both DiscountPriceTextView but come from different ids,
   * book_price_tv and book_price_tv_bottom, so they are distinct views.
   */
  @NonNull
  public final DiscountPriceTextView priceText;

  @NonNull
  public final DiscountPriceTextView bottomPriceText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView wordCountText;

  @NonNull
  public final TextView updateStatusText;

  @NonNull
  public final LinearLayout authorLine;

  @NonNull
  public final LinearLayout authorLineBottom;

  /**
   * Refers to the stub object itself, not to the view it may later inflate into, so code that
   * inflates it must use the returned view rather than this field for the inflated content.
   */
  @NonNull
  public final ViewStub forbidCoverStub;

  @NonNull
  public final TextView scoreText;

  /**
   * Assigns all twenty-three references without checking them; only bind guarantees that they were
   * all resolved from one tree and are non-null.
   */
  public BookStoreDetailHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authorText, @NonNull MaterialButton addBookshelfButton,
      @NonNull MaterialButton buyButton, @NonNull TabLayout contentTabLayout,
      @NonNull ShadowBookCoverImageView coverImage, @NonNull ImageView coverImage18,
      @NonNull ImageView coverImage19, @NonNull FrameLayout coverContainer,
      @NonNull LinearLayout headerLayout, @NonNull BottomLineLinearLayout tabContainer,
      @NonNull BookDetailTopContainer topContainer, @NonNull TextView nameText,
      @NonNull DiscountPriceTextView priceText, @NonNull DiscountPriceTextView bottomPriceText,
      @NonNull RatingBar ratingBar, @NonNull TextView timeText, @NonNull TextView wordCountText,
      @NonNull TextView updateStatusText, @NonNull LinearLayout authorLine,
      @NonNull LinearLayout authorLineBottom, @NonNull ViewStub forbidCoverStub,
      @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.addBookshelfButton = addBookshelfButton;
    this.buyButton = buyButton;
    this.contentTabLayout = contentTabLayout;
    this.coverImage = coverImage;
    this.coverImage18 = coverImage18;
    this.coverImage19 = coverImage19;
    this.coverContainer = coverContainer;
    this.headerLayout = headerLayout;
    this.tabContainer = tabContainer;
    this.topContainer = topContainer;
    this.nameText = nameText;
    this.priceText = priceText;
    this.bottomPriceText = bottomPriceText;
    this.ratingBar = ratingBar;
    this.timeText = timeText;
    this.wordCountText = wordCountText;
    this.updateStatusText = updateStatusText;
    this.authorLine = authorLine;
    this.authorLineBottom = authorLineBottom;
    this.forbidCoverStub = forbidCoverStub;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout attributes are not applied as layout params, because
    // no parent is given; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // explicitly below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.book_store_detail_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreDetailHeadLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first one missing is reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_author_tv;
      missingId = "bookAuthorTv";
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.book_detail_add_bookshelf;
      missingId = "bookDetailAddBookshelf";
      MaterialButton addBookshelfButton = rootView.findViewById(id);
      if (addBookshelfButton == null) {
        break missingId;
      }

      id = R.id.book_detail_buy;
      missingId = "bookDetailBuy";
      MaterialButton buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.book_detail_content_tab_layout;
      missingId = "bookDetailContentTabLayout";
      TabLayout contentTabLayout = rootView.findViewById(id);
      if (contentTabLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_cover;
      missingId = "bookDetailCover";
      // findViewById returns the view cast to the local's declared type, so a view of another
      // class under book_detail_cover raises ClassCastException here rather than the missing-view
      // exception.
      ShadowBookCoverImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_18;
      missingId = "bookDetailCover18";
      ImageView coverImage18 = rootView.findViewById(id);
      if (coverImage18 == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_19;
      missingId = "bookDetailCover19";
      ImageView coverImage19 = rootView.findViewById(id);
      if (coverImage19 == null) {
        break missingId;
      }

      id = R.id.book_detail_cover_container;
      missingId = "bookDetailCoverContainer";
      FrameLayout coverContainer = rootView.findViewById(id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_header_root_layout;
      missingId = "bookDetailHeaderRootLayout";
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_tab_container;
      missingId = "bookDetailTabContainer";
      BottomLineLinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.book_detail_top_rl;
      missingId = "bookDetailTopRl";
      BookDetailTopContainer topContainer = rootView.findViewById(id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.book_name_tv;
      missingId = "bookNameTv";
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.book_price_tv;
      missingId = "bookPriceTv";
      DiscountPriceTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.book_price_tv_bottom;
      missingId = "bookPriceTvBottom";
      DiscountPriceTextView bottomPriceText = rootView.findViewById(id);
      if (bottomPriceText == null) {
        break missingId;
      }

      id = R.id.book_ratingbar;
      missingId = "bookRatingbar";
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.book_time_tv;
      missingId = "bookTimeTv";
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.book_txt_count_tv;
      missingId = "bookTxtCountTv";
      TextView wordCountText = rootView.findViewById(id);
      if (wordCountText == null) {
        break missingId;
      }

      id = R.id.book_update_status;
      missingId = "bookUpdateStatus";
      TextView updateStatusText = rootView.findViewById(id);
      if (updateStatusText == null) {
        break missingId;
      }

      id = R.id.ll_author_line;
      missingId = "llAuthorLine";
      LinearLayout authorLine = rootView.findViewById(id);
      if (authorLine == null) {
        break missingId;
      }

      id = R.id.ll_author_line_bottom;
      missingId = "llAuthorLineBottom";
      LinearLayout authorLineBottom = rootView.findViewById(id);
      if (authorLineBottom == null) {
        break missingId;
      }

      id = R.id.nineteen_forbid_cover_view_stub;
      missingId = "nineteenForbidCoverViewStub";
      // A ViewStub removes itself from the tree when it is inflated, so bind has to run before
      // this stub is inflated; called afterwards, this lookup fails and the message names
      // nineteenForbidCoverViewStub.
      ViewStub forbidCoverStub = rootView.findViewById(id);
      if (forbidCoverStub == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      missingId = "tvBookScore";
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the cast then requires the layout's
      // root to be a LinearLayout.
      return new BookStoreDetailHeadLayoutBinding((LinearLayout) rootView, authorText,
          addBookshelfButton, buyButton, contentTabLayout, coverImage, coverImage18, coverImage19,
          coverContainer, headerLayout, tabContainer, topContainer, nameText, priceText,
          bottomPriceText, ratingBar, timeText, wordCountText, updateStatusText, authorLine,
          authorLineBottom, forbidCoverStub, scoreText);
    }
    // Because lookups stop at the first miss, a layout lacking both book_price_tv and
    // tv_book_score reports only bookPriceTv; tvBookScore surfaces only after that first view is
    // present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
