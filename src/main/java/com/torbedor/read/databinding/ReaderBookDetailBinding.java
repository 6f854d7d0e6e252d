/*
 * Binds the views of the reader_book_detail layout to typed final fields, so callers reach each
 * widget without doing their own lookups. Instances come from the static methods. inflate adds the
 * layout's views under a given parent and passes that parent to bind. bind looks up every required
 * view by ID under the root and hands them all to the constructor. If any view is absent, bind
 * throws a NullPointerException naming the first missing field, so an instance returned by bind
 * holds non-null references for all thirty view fields as well as the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ReaderBookDetailBinding implements ViewBinding {
  /**
   * The view that bind searched. When the binding is built through inflate, this is the caller's
   * parent rather than a newly created view, and getRoot returns it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView addToBookshelf;

  @NonNull
  public final AppCompatTextView copyright;

  /**
   * A ConstraintLayout Group, a helper that applies its own visibility to every view it
   * references; descriptionExpend, reviewGroup and summaryGroup are the same kind, so toggling a
   * referenced view directly can be overridden by its group.
   */
  @NonNull
  public final Group coverGroup;

  @NonNull
  public final Group descriptionExpend;

  @NonNull
  public final AppCompatImageView expendArrow;

  @NonNull
  public final View expendGra;

  @NonNull
  public final LinearLayoutCompat flowTags;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ConstraintLayout rankIdRoot;

  @NonNull
  public final LinearLayoutCompat rankIdRootLeft;

  @NonNull
  public final AppCompatTextView rankNum;

  @NonNull
  public final AppCompatTextView rankType;

  @NonNull
  public final Group reviewGroup;

  /**
   * A ConstraintLayout Layer, a helper that can apply transforms such as rotation, scale or
   * translation to the views it references as one unit; summaryLayer is the same kind.
   */
  @NonNull
  public final Layer reviewLayer;

  @NonNull
  public final AppCompatTextView reviewer;

  @NonNull
  public final ConstraintLayout reviewsIdRoot;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final LinearLayoutCompat summaryDivider;

  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final Layer summaryLayer;

  @NonNull
  public final AppCompatTextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvChapterTip;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvSummary;

  @NonNull
  public final ConstraintLayout viewIdRoot;

  @NonNull
  public final AppCompatTextView views;

  @NonNull
  public final AppCompatTextView viewsCount;

  /**
   * Stores each reference exactly as given, without checks. bind is the path that guarantees none
   * is null, so a direct caller takes on that duty. The parameter order must match the call in
   * bind: neighbouring parameters often share a type, so a swap would still compile and silently
   * bind the wrong widget.
   */
  public ReaderBookDetailBinding(@NonNull View rootView, @NonNull AppCompatTextView addToBookshelf,
      @NonNull AppCompatTextView copyright, @NonNull Group coverGroup,
      @NonNull Group descriptionExpend, @NonNull AppCompatImageView expendArrow,
      @NonNull View expendGra, @NonNull LinearLayoutCompat flowTags,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialProgressBar mdProgress,
      @NonNull NoDataView noDataView, @NonNull ConstraintLayout rankIdRoot,
      @NonNull LinearLayoutCompat rankIdRootLeft, @NonNull AppCompatTextView rankNum,
      @NonNull AppCompatTextView rankType, @NonNull Group reviewGroup, @NonNull Layer reviewLayer,
      @NonNull AppCompatTextView reviewer, @NonNull ConstraintLayout reviewsIdRoot,
      @NonNull AppCompatTextView score, @NonNull LinearLayoutCompat summaryDivider,
      @NonNull Group summaryGroup, @NonNull Layer summaryLayer, @NonNull AppCompatTextView tvAuthor,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvChapterTip,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvSummary,
      @NonNull ConstraintLayout viewIdRoot, @NonNull AppCompatTextView views,
      @NonNull AppCompatTextView viewsCount) {
    this.rootView = rootView;
    this.addToBookshelf = addToBookshelf;
    this.copyright = copyright;
    this.coverGroup = coverGroup;
    this.descriptionExpend = descriptionExpend;
    this.expendArrow = expendArrow;
    this.expendGra = expendGra;
    this.flowTags = flowTags;
    this.ivCover = ivCover;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankIdRoot = rankIdRoot;
    this.rankIdRootLeft = rankIdRootLeft;
    this.rankNum = rankNum;
    this.rankType = rankType;
    this.reviewGroup = reviewGroup;
    this.reviewLayer = reviewLayer;
    this.reviewer = reviewer;
    this.reviewsIdRoot = reviewsIdRoot;
    this.score = score;
    this.summaryDivider = summaryDivider;
    this.summaryGroup = summaryGroup;
    this.summaryLayer = summaryLayer;
    this.tvAuthor = tvAuthor;
    this.tvBookName = tvBookName;
    this.tvChapterTip = tvChapterTip;
    this.tvDescription = tvDescription;
    this.tvSummary = tvSummary;
    this.viewIdRoot = viewIdRoot;
    this.views = views;
    this.viewsCount = viewsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.reader_book_detail, parent);
    return bind(parent);
  }

  /**
   * Looks up each view with findViewById, which searches rootView and its descendants, in the
   * fixed order of the fields. The labeled block lets each failed lookup record its field name and
   * jump past the constructor call to a single throw. Because of this, the order decides which
   * name is reported when several views are absent.
   */
  @NonNull
  public static ReaderBookDetailBinding bind(@NonNull View rootView) {
    // id holds the resource ID of the lookup in progress, but only missingId reaches the exception
    // message.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_to_bookshelf;
      AppCompatTextView addToBookshelf = rootView.findViewById(id);
      if (addToBookshelf == null) {
        missingId = "addToBookshelf";
        break missingId;
      }

      id = R.id.copyright;
      AppCompatTextView copyright = rootView.findViewById(id);
      if (copyright == null) {
        missingId = "copyright";
        break missingId;
      }

      id = R.id.cover_group;
      Group coverGroup = rootView.findViewById(id);
      if (coverGroup == null) {
        missingId = "coverGroup";
        break missingId;
      }

      id = R.id.description_expend;
      Group descriptionExpend = rootView.findViewById(id);
      if (descriptionExpend == null) {
        missingId = "descriptionExpend";
        break missingId;
      }

      id = R.id.expend_arrow;
      AppCompatImageView expendArrow = rootView.findViewById(id);
      if (expendArrow == null) {
        missingId = "expendArrow";
        break missingId;
      }

      id = R.id.expend_gra;
      View expendGra = rootView.findViewById(id);
      if (expendGra == null) {
        missingId = "expendGra";
        break missingId;
      }

      id = R.id.flow_tags;
      LinearLayoutCompat flowTags = rootView.findViewById(id);
      if (flowTags == null) {
        missingId = "flowTags";
        break missingId;
      }

      // This ID comes from the R class of the com.torbedor.read.storyaholic package rather than
      // this module's R, as does tvBookName below, so these two lookups depend on IDs declared in
      // that package's resources.
      id = com.torbedor.read.storyaholic.R.id.iv_cover;
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = R.id.md_progress;
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        missingId = "mdProgress";
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      id = R.id.rank_id_root;
      ConstraintLayout rankIdRoot = rootView.findViewById(id);
      if (rankIdRoot == null) {
        missingId = "rankIdRoot";
        break missingId;
      }

      id = R.id.rank_id_root_left;
      LinearLayoutCompat rankIdRootLeft = rootView.findViewById(id);
      if (rankIdRootLeft == null) {
        missingId = "rankIdRootLeft";
        break missingId;
      }

      id = R.id.rank_num;
      AppCompatTextView rankNum = rootView.findViewById(id);
      if (rankNum == null) {
        missingId = "rankNum";
        break missingId;
      }

      id = R.id.rank_type;
      AppCompatTextView rankType = rootView.findViewById(id);
      if (rankType == null) {
        missingId = "rankType";
        break missingId;
      }

      id = R.id.review_group;
      Group reviewGroup = rootView.findViewById(id);
      if (reviewGroup == null) {
        missingId = "reviewGroup";
        break missingId;
      }

      id = R.id.review_layer;
      Layer reviewLayer = rootView.findViewById(id);
      if (reviewLayer == null) {
        missingId = "reviewLayer";
        break missingId;
      }

      id = R.id.reviewer;
      AppCompatTextView reviewer = rootView.findViewById(id);
      if (reviewer == null) {
        missingId = "reviewer";
        break missingId;
      }

      id = R.id.reviews_id_root;
      ConstraintLayout reviewsIdRoot = rootView.findViewById(id);
      if (reviewsIdRoot == null) {
        missingId = "reviewsIdRoot";
        break missingId;
      }

      id = R.id.score;
      AppCompatTextView score = rootView.findViewById(id);
      if (score == null) {
        missingId = "score";
        break missingId;
      }

      id = R.id.summary_divider;
      LinearLayoutCompat summaryDivider = rootView.findViewById(id);
      if (summaryDivider == null) {
        missingId = "summaryDivider";
        break missingId;
      }

      id = R.id.summary_group;
      Group summaryGroup = rootView.findViewById(id);
      if (summaryGroup == null) {
        missingId = "summaryGroup";
        break missingId;
      }

      id = R.id.summary_layer;
      Layer summaryLayer = rootView.findViewById(id);
      if (summaryLayer == null) {
        missingId = "summaryLayer";
        break missingId;
      }

      id = R.id.tv_author;
      AppCompatTextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        missingId = "tvAuthor";
        break missingId;
      }

      id = com.torbedor.read.storyaholic.R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        missingId = "tvBookName";
        break missingId;
      }

      id = R.id.tv_chapter_tip;
      AppCompatTextView tvChapterTip = rootView.findViewById(id);
      if (tvChapterTip == null) {
        missingId = "tvChapterTip";
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        missingId = "tvDescription";
        break missingId;
      }

      id = R.id.tv_summary;
      AppCompatTextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        missingId = "tvSummary";
        break missingId;
      }

      id = R.id.view_id_root;
      ConstraintLayout viewIdRoot = rootView.findViewById(id);
      if (viewIdRoot == null) {
        missingId = "viewIdRoot";
        break missingId;
      }

      id = R.id.views;
      AppCompatTextView views = rootView.findViewById(id);
      if (views == null) {
        missingId = "views";
        break missingId;
      }

      id = R.id.views_count;
      AppCompatTextView viewsCount = rootView.findViewById(id);
      if (viewsCount == null) {
        missingId = "viewsCount";
        break missingId;
      }

      // Reached only when all thirty lookups returned a non-null view, which is what lets every
      // field keep its @NonNull promise.
      return new ReaderBookDetailBinding(rootView, addToBookshelf, copyright, coverGroup,
          descriptionExpend, expendArrow, expendGra, flowTags, ivCover, mdProgress, noDataView,
          rankIdRoot, rankIdRootLeft, rankNum, rankType, reviewGroup, reviewLayer, reviewer,
          reviewsIdRoot, score, summaryDivider, summaryGroup, summaryLayer, tvAuthor, tvBookName,
          tvChapterTip, tvDescription, tvSummary, viewIdRoot, views, viewsCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
