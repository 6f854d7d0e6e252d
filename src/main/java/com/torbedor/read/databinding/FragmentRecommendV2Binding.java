/*
 * Wraps an inflated fragment_recommend_v2 layout in one object whose final fields point at the
 * layout root and at each named child view, so callers reach views without repeated lookups.
 * Either inflate overload inflates the layout and hands the root to bind, or a caller passes an
 * already inflated root straight to bind. bind resolves every child by id and only then calls the
 * constructor, so a returned binding never has a null field. If any id is absent, bind throws
 * instead of returning a partly filled object. The object keeps no other state, and getRoot
 * returns the root for use as the fragment's view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.ui.extension.view.ZYShadowFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Implements ViewBinding, with getRoot narrowed to ZYShadowFrameLayout so callers get the root's
 * own type without a cast.
 */
public final class FragmentRecommendV2Binding implements ViewBinding {
  /**
   * The layout root. bind casts the passed view to ZYShadowFrameLayout, so the layout's top
   * element must be of that type or binding fails.
   */
  @NonNull
  public final ZYShadowFrameLayout rootView;

  /**
   * Found by the id cl_author_books, but bind reports it as clAuthorBooks when missing; error
   * labels follow the ids, not these field names.
   */
  @NonNull
  public final ConstraintLayout authorBooksLayout;

  @NonNull
  public final CardView authorBooksCard;

  /**
   * bookCard1 to bookCard3 share one type and differ only by id (cv_book_1 to cv_book_3), so a
   * mix-up between them is not caught by the compiler.
   */
  @NonNull
  public final CardView bookCard1;

  @NonNull
  public final CardView bookCard2;

  @NonNull
  public final CardView bookCard3;

  @NonNull
  public final CardView commentCard;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabBackTop;

  /**
   * A ConstraintLayout Group, not a drawn view; changing its visibility applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group gpBook1;

  @NonNull
  public final Group gpBook2;

  @NonNull
  public final Group gpBook3;

  @NonNull
  public final ImageView ivCover1;

  @NonNull
  public final ImageView ivCover2;

  @NonNull
  public final ImageView ivCover3;

  /**
   * Unlike most fields, this one's id has the same spelling as the field, mZYTitleBar.
   */
  @NonNull
  public final ZYTitleBar mZYTitleBar;

  @NonNull
  public final MaterialButton mbtnComment;

  @NonNull
  public final NestedScrollView svContainer;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final TextView tvAuthorBooks;

  /**
   * tvBookName has its own id, tv_book_name, separate from the numbered tv_book_name_1 to
   * tv_book_name_3 below.
   */
  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookName1;

  @NonNull
  public final TextView tvBookName2;

  @NonNull
  public final TextView tvBookName3;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGuess;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPullTips;

  @NonNull
  public final TextView tvStatus;

  /**
   * A ViewPager2 shows nothing until a caller gives it an adapter; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 vpCovers;

  /**
   * Stores each argument unchecked; bind is the path that guarantees every argument is non-null.
   * Many parameters share a type (three CardViews, three Groups, three ImageViews, many
   * TextViews), so swapping two arguments still compiles and silently crosses the fields.
   */
  public FragmentRecommendV2Binding(@NonNull ZYShadowFrameLayout rootView,
      @NonNull ConstraintLayout authorBooksLayout, @NonNull CardView authorBooksCard,
      @NonNull CardView bookCard1, @NonNull CardView bookCard2, @NonNull CardView bookCard3,
      @NonNull CardView commentCard, @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabBackTop, @NonNull Group gpBook1, @NonNull Group gpBook2,
      @NonNull Group gpBook3, @NonNull ImageView ivCover1, @NonNull ImageView ivCover2,
      @NonNull ImageView ivCover3, @NonNull ZYTitleBar mZYTitleBar,
      @NonNull MaterialButton mbtnComment, @NonNull NestedScrollView svContainer,
      @NonNull TextView tvAllComment, @NonNull TextView tvAuthorBooks, @NonNull TextView tvBookName,
      @NonNull TextView tvBookName1, @NonNull TextView tvBookName2, @NonNull TextView tvBookName3,
      @NonNull TextView tvContent, @NonNull TextView tvDiscount, @NonNull TextView tvGuess,
      @NonNull TextView tvMore, @NonNull TextView tvPullTips, @NonNull TextView tvStatus,
      @NonNull ViewPager2 vpCovers) {
    this.rootView = rootView;
    this.authorBooksLayout = authorBooksLayout;
    this.authorBooksCard = authorBooksCard;
    this.bookCard1 = bookCard1;
    this.bookCard2 = bookCard2;
    this.bookCard3 = bookCard3;
    this.commentCard = commentCard;
    this.fabAdd = fabAdd;
    this.fabBackTop = fabBackTop;
    this.gpBook1 = gpBook1;
    this.gpBook2 = gpBook2;
    this.gpBook3 = gpBook3;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.mZYTitleBar = mZYTitleBar;
    this.mbtnComment = mbtnComment;
    this.svContainer = svContainer;
    this.tvAllComment = tvAllComment;
    this.tvAuthorBooks = tvAuthorBooks;
    this.tvBookName = tvBookName;
    this.tvBookName1 = tvBookName1;
    this.tvBookName2 = tvBookName2;
    this.tvBookName3 = tvBookName3;
    this.tvContent = tvContent;
    this.tvDiscount = tvDiscount;
    this.tvGuess = tvGuess;
    this.tvMore = tvMore;
    this.tvPullTips = tvPullTips;
    this.tvStatus = tvStatus;
    this.vpCovers = vpCovers;
  }

  @Override
  @NonNull
  public ZYShadowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container from which to build layout params for
    // the root; its layout_ attributes take effect only once a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the returned view is the layout root, not the parent. Attaching happens on the
    // next line; with attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_recommend_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts the root of an inflated fragment_recommend_v2 layout. findViewById checks the root
   * itself and then its whole subtree and returns the first match, so a duplicated id binds
   * whichever view it reaches first.
   */
  @NonNull
  public static FragmentRecommendV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is named in the exception.
    int id;
    String missingName;
    // Each failed lookup breaks out of this labeled block with missingName set and lands on the
    // throw below; the block's only normal exit is the return, so the throw is reached only
    // through a break.
    missingId: {
      id = R.id.cl_author_books;
      ConstraintLayout authorBooksLayout = rootView.findViewById(id);
      if (authorBooksLayout == null) {
        missingName = "clAuthorBooks";
        break missingId;
      }

      // Ids in this method come from both com.torbedor.read.R and com.torbedor.read.storyaholic.R.
      // Each must equal the id the inflated layout actually assigns, or the lookup returns null
      // and bind throws.
      id = com.torbedor.read.storyaholic.R.id.cv_author_books;
      CardView authorBooksCard = rootView.findViewById(id);
      if (authorBooksCard == null) {
        missingName = "cvAuthorBooks";
        break missingId;
      }

      id = R.id.cv_book_1;
      CardView bookCard1 = rootView.findViewById(id);
      if (bookCard1 == null) {
        missingName = "cvBook1";
        break missingId;
      }

      id = R.id.cv_book_2;
      CardView bookCard2 = rootView.findViewById(id);
      if (bookCard2 == null) {
        // Example: if cv_book_1 is found but cv_book_2 is not, the lookups stop here and bind
        // throws "Missing required view with ID: cvBook2"; cv_book_3 and later ids are never
        // checked.
        missingName = "cvBook2";
        break missingId;
      }

      id = R.id.cv_book_3;
      CardView bookCard3 = rootView.findViewById(id);
      if (bookCard3 == null) {
        missingName = "cvBook3";
        break missingId;
      }

      id = R.id.cv_comment;
      CardView commentCard = rootView.findViewById(id);
      if (commentCard == null) {
        missingName = "cvComment";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.fab_add;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        missingName = "fabAdd";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.fab_back_top;
      FloatingActionButton fabBackTop = rootView.findViewById(id);
      if (fabBackTop == null) {
        missingName = "fabBackTop";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.gp_book_1;
      // Assigning the generic findViewById result to a Group inserts a cast, so a view of another
      // class under gp_book_1 throws ClassCastException here rather than the missing-view
      // exception.
      Group gpBook1 = rootView.findViewById(id);
      if (gpBook1 == null) {
        missingName = "gpBook1";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.gp_book_2;
      Group gpBook2 = rootView.findViewById(id);
      if (gpBook2 == null) {
        missingName = "gpBook2";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.gp_book_3;
      Group gpBook3 = rootView.findViewById(id);
      if (gpBook3 == null) {
        missingName = "gpBook3";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.iv_cover_1;
      ImageView ivCover1 = rootView.findViewById(id);
      if (ivCover1 == null) {
        missingName = "ivCover1";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.iv_cover_2;
      ImageView ivCover2 = rootView.findViewById(id);
      if (ivCover2 == null) {
        missingName = "ivCover2";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.iv_cover_3;
      ImageView ivCover3 = rootView.findViewById(id);
      if (ivCover3 == null) {
        missingName = "ivCover3";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.mZYTitleBar;
      ZYTitleBar mZYTitleBar = rootView.findViewById(id);
      if (mZYTitleBar == null) {
        missingName = "mZYTitleBar";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.mbtn_comment;
      MaterialButton mbtnComment = rootView.findViewById(id);
      if (mbtnComment == null) {
        missingName = "mbtnComment";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.sv_container;
      NestedScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        missingName = "svContainer";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_all_comment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        missingName = "tvAllComment";
        break missingId;
      }

      id = R.id.tv_author_books;
      TextView tvAuthorBooks = rootView.findViewById(id);
      if (tvAuthorBooks == null) {
        missingName = "tvAuthorBooks";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        missingName = "tvBookName";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name_1;
      TextView tvBookName1 = rootView.findViewById(id);
      if (tvBookName1 == null) {
        missingName = "tvBookName1";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name_2;
      TextView tvBookName2 = rootView.findViewById(id);
      if (tvBookName2 == null) {
        missingName = "tvBookName2";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name_3;
      TextView tvBookName3 = rootView.findViewById(id);
      if (tvBookName3 == null) {
        missingName = "tvBookName3";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        missingName = "tvContent";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        missingName = "tvDiscount";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_guess;
      TextView tvGuess = rootView.findViewById(id);
      if (tvGuess == null) {
        missingName = "tvGuess";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        missingName = "tvMore";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_pull_tips;
      TextView tvPullTips = rootView.findViewById(id);
      if (tvPullTips == null) {
        missingName = "tvPullTips";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        missingName = "tvStatus";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.vp_covers;
      ViewPager2 vpCovers = rootView.findViewById(id);
      if (vpCovers == null) {
        missingName = "vpCovers";
        break missingId;
      }

      // The root cast runs only after all child lookups succeed, so a root of another type
      // surfaces as ClassCastException and only when every child is present.
      return new FragmentRecommendV2Binding((ZYShadowFrameLayout) rootView, authorBooksLayout,
          authorBooksCard, bookCard1, bookCard2, bookCard3, commentCard, fabAdd, fabBackTop, gpBook1,
          gpBook2, gpBook3, ivCover1, ivCover2, ivCover3, mZYTitleBar, mbtnComment, svContainer,
          tvAllComment, tvAuthorBooks, tvBookName, tvBookName1, tvBookName2, tvBookName3, tvContent,
          tvDiscount, tvGuess, tvMore, tvPullTips, tvStatus, vpCovers);
    }
    // The message carries the camel-case label set before the break, not the numeric id held in
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
