/*
 * Holds direct references to the views of the bookshelf home layout, so callers reach the grid,
 * header icons, pull layout, filter lists, edit bars and floating panels without searching the
 * tree again. Either inflate overload builds R.layout.home_shelf_layout, may append it to a
 * parent, and hands the root to bind. bind finds each view by ID, casts it and passes them all to
 * the constructor. It throws as soon as an ID cannot be found. Every reference field is final and
 * set once, so each inflated view tree needs its own binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.bookshelf.ui.BookShelf_EX;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

/**
 * Implements the library's ViewBinding contract, whose one required method is getRoot; all other
 * access goes through the public final fields.
 */
public final class HomeShelfLayoutBinding implements ViewBinding {
  /**
   * The tree's root, typed as BookShelf_EX. bind casts the view it is given to this class, so a
   * root of any other class throws ClassCastException.
   */
  @NonNull
  public final BookShelf_EX rootView;

  @NonNull
  public final ViewGridBookShelf gridShelf;

  @NonNull
  public final TextView headCenter;

  @NonNull
  public final RelativeLayout head;

  /**
   * Holds the ViewStub itself, not the layout it inflates. After ViewStub.inflate() replaces the
   * stub in the hierarchy, this field points at a detached view, so callers must keep the inflated
   * result themselves.
   */
  @NonNull
  public final ViewStub empty;

  @NonNull
  public final ImageView headAddIcon;

  @NonNull
  public final ImageView headBookdetailIcon;

  @NonNull
  public final ImageView headDeleteIcon;

  @NonNull
  public final ImageView headHistoryIcon;

  /**
   * The frame and the two hourglass images inside it are separate fields; bind finds each one by
   * searching from the root, not from inside this frame.
   */
  @NonNull
  public final FrameLayout headHourGlassxRoot;

  @NonNull
  public final ImageView headHourglassxIcon;

  @NonNull
  public final ImageView headHourglassxRedPoint;

  @NonNull
  public final ImageView headMovetoIcon;

  @NonNull
  public final ImageView headSearchIcon;

  @NonNull
  public final ImageView headShareIcon;

  @NonNull
  public final BookShelfPullLayout pullLayout;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.div_between_edit_filter without
   * a cast.
   */
  @NonNull
  public final View divBetweenEditFilter;

  @NonNull
  public final FrameLayout subBarContainer;

  @NonNull
  public final FrameLayout titleBarFilter;

  @NonNull
  public final FrameLayout left;

  /**
   * Typed as the project's ImageWithDelete; the view under R.id.float_image_view_id must be that
   * class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageWithDelete floatImageView;

  @NonNull
  public final ImageView floatLimitClose;

  @NonNull
  public final ImageView floatLimitTag;

  @NonNull
  public final ImageView limitBallBg;

  @NonNull
  public final TextView limitFloatCountdown;

  @NonNull
  public final ImageView retainFloatClose;

  @NonNull
  public final TextView retainFloatCountdown;

  @NonNull
  public final TextView retainFloatText;

  /**
   * Container frames for the two floating panels. Their child views (limitBallBg, retainFloatText
   * and the others) are bound as their own fields, found by searching the whole tree.
   */
  @NonNull
  public final FrameLayout limitFloatView;

  @NonNull
  public final FrameLayout retainFloatView;

  @NonNull
  public final LinearLayout vipEnter;

  @NonNull
  public final LinearLayout welfareEnter;

  @NonNull
  public final LinearLayout shelfFilterPanel;

  @NonNull
  public final LinearLayout topRightIcons;

  @NonNull
  public final RelativeLayout shelfEditTopBar;

  @NonNull
  public final RelativeLayout shelfSubBar;

  /**
   * The four filter RecyclerViews are bound as bare views; this class sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView filterBookStatus;

  @NonNull
  public final RecyclerView filterCategory;

  @NonNull
  public final RecyclerView filterProgress;

  @NonNull
  public final RecyclerView filterSrcType;

  @NonNull
  public final FrameLayout topGenres;

  @NonNull
  public final TextView enterVoucher;

  @NonNull
  public final TextView limitFloatTextTop;

  /**
   * Found through R.id.tvRightFinish and cast to ImageView, so the view under that ID in the
   * layout must be an ImageView.
   */
  @NonNull
  public final ImageView rightFinish;

  @NonNull
  public final AppCompatTextView shelfEditDone;

  @NonNull
  public final AppCompatTextView shelfEditSelectAll;

  @NonNull
  public final AppCompatTextView shelfEditSelection;

  @NonNull
  public final AppCompatTextView shelfTopEdit;

  @NonNull
  public final AppCompatTextView shelfTopExitFilter;

  @NonNull
  public final AppCompatTextView shelfTopFilter;

  @NonNull
  public final TextView vipSubscribePrice;

  /**
   * Like divBetweenEditFilter, stored as a plain View with no cast.
   */
  @NonNull
  public final View topStatusBarView;

  public HomeShelfLayoutBinding(@NonNull BookShelf_EX rootView,
      @NonNull ViewGridBookShelf gridShelf, @NonNull TextView headCenter,
      @NonNull RelativeLayout head, @NonNull ViewStub empty, @NonNull ImageView headAddIcon,
      @NonNull ImageView headBookdetailIcon, @NonNull ImageView headDeleteIcon,
      @NonNull ImageView headHistoryIcon, @NonNull FrameLayout headHourGlassxRoot,
      @NonNull ImageView headHourglassxIcon, @NonNull ImageView headHourglassxRedPoint,
      @NonNull ImageView headMovetoIcon, @NonNull ImageView headSearchIcon,
      @NonNull ImageView headShareIcon, @NonNull BookShelfPullLayout pullLayout,
      @NonNull View divBetweenEditFilter, @NonNull FrameLayout subBarContainer,
      @NonNull FrameLayout titleBarFilter, @NonNull FrameLayout left,
      @NonNull ImageWithDelete floatImageView, @NonNull ImageView floatLimitClose,
      @NonNull ImageView floatLimitTag, @NonNull ImageView limitBallBg,
      @NonNull TextView limitFloatCountdown, @NonNull ImageView retainFloatClose,
      @NonNull TextView retainFloatCountdown, @NonNull TextView retainFloatText,
      @NonNull FrameLayout limitFloatView, @NonNull FrameLayout retainFloatView,
      @NonNull LinearLayout vipEnter, @NonNull LinearLayout welfareEnter,
      @NonNull LinearLayout shelfFilterPanel, @NonNull LinearLayout topRightIcons,
      @NonNull RelativeLayout shelfEditTopBar, @NonNull RelativeLayout shelfSubBar,
      @NonNull RecyclerView filterBookStatus, @NonNull RecyclerView filterCategory,
      @NonNull RecyclerView filterProgress, @NonNull RecyclerView filterSrcType,
      @NonNull FrameLayout topGenres, @NonNull TextView enterVoucher,
      @NonNull TextView limitFloatTextTop, @NonNull ImageView rightFinish,
      @NonNull AppCompatTextView shelfEditDone, @NonNull AppCompatTextView shelfEditSelectAll,
      @NonNull AppCompatTextView shelfEditSelection, @NonNull AppCompatTextView shelfTopEdit,
      @NonNull AppCompatTextView shelfTopExitFilter, @NonNull AppCompatTextView shelfTopFilter,
      @NonNull TextView vipSubscribePrice, @NonNull View topStatusBarView) {
    this.rootView = rootView;
    this.gridShelf = gridShelf;
    this.headCenter = headCenter;
    this.head = head;
    this.empty = empty;
    this.headAddIcon = headAddIcon;
    this.headBookdetailIcon = headBookdetailIcon;
    this.headDeleteIcon = headDeleteIcon;
    this.headHistoryIcon = headHistoryIcon;
    this.headHourGlassxRoot = headHourGlassxRoot;
    this.headHourglassxIcon = headHourglassxIcon;
    this.headHourglassxRedPoint = headHourglassxRedPoint;
    this.headMovetoIcon = headMovetoIcon;
    this.headSearchIcon = headSearchIcon;
    this.headShareIcon = headShareIcon;
    this.pullLayout = pullLayout;
    this.divBetweenEditFilter = divBetweenEditFilter;
    this.subBarContainer = subBarContainer;
    this.titleBarFilter = titleBarFilter;
    this.left = left;
    this.floatImageView = floatImageView;
    this.floatLimitClose = floatLimitClose;
    this.floatLimitTag = floatLimitTag;
    this.limitBallBg = limitBallBg;
    this.limitFloatCountdown = limitFloatCountdown;
    this.retainFloatClose = retainFloatClose;
    this.retainFloatCountdown = retainFloatCountdown;
    this.retainFloatText = retainFloatText;
    this.limitFloatView = limitFloatView;
    this.retainFloatView = retainFloatView;
    this.vipEnter = vipEnter;
    this.welfareEnter = welfareEnter;
    this.shelfFilterPanel = shelfFilterPanel;
    this.topRightIcons = topRightIcons;
    this.shelfEditTopBar = shelfEditTopBar;
    this.shelfSubBar = shelfSubBar;
    this.filterBookStatus = filterBookStatus;
    this.filterCategory = filterCategory;
    this.filterProgress = filterProgress;
    this.filterSrcType = filterSrcType;
    this.topGenres = topGenres;
    this.enterVoucher = enterVoucher;
    this.limitFloatTextTop = limitFloatTextTop;
    this.rightFinish = rightFinish;
    this.shelfEditDone = shelfEditDone;
    this.shelfEditSelectAll = shelfEditSelectAll;
    this.shelfEditSelection = shelfEditSelection;
    this.shelfTopEdit = shelfTopEdit;
    this.shelfTopExitFilter = shelfTopExitFilter;
    this.shelfTopFilter = shelfTopFilter;
    this.vipSubscribePrice = vipSubscribePrice;
    this.topStatusBarView = topStatusBarView;
  }

  @Override
  @NonNull
  public BookShelf_EX getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShelfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams that fit the
    // parent's type, while attaching stays a separate step below; a null parent is accepted on
    // this line.
    View root = inflater.inflate(R.layout.home_shelf_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a lookup fails, the exception is thrown with the root
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static HomeShelfLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one names the thrown error.
    String missingId;
    missingView: {
      // findViewById returns null for an absent ID, and the check below turns that into the error.
      // A view that is present under the ID but of another class fails this cast instead, with
      // ClassCastException, before any null check runs.
      ViewGridBookShelf gridShelf = (ViewGridBookShelf) rootView.findViewById(R.id.bookShelf_GridShelf_ID);
      if (gridShelf == null) {
        missingId = "bookShelfGridShelfID";
        break missingView;
      }

      TextView headCenter = (TextView) rootView.findViewById(R.id.bookShelf_head_Center_ID);
      if (headCenter == null) {
        missingId = "bookShelfHeadCenterID";
        break missingView;
      }

      RelativeLayout head = (RelativeLayout) rootView.findViewById(R.id.bookShelf_head_ID);
      if (head == null) {
        missingId = "bookShelfHeadID";
        break missingView;
      }

      // bind must run on a tree whose stub has not been inflated yet, because inflation removes
      // the stub from the hierarchy and this lookup would then find no stub.
      ViewStub empty = (ViewStub) rootView.findViewById(R.id.bookshelf_empty);
      if (empty == null) {
        missingId = "bookshelfEmpty";
        break missingView;
      }

      ImageView headAddIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_add_icon);
      if (headAddIcon == null) {
        missingId = "bookshelfHeadAddIcon";
        break missingView;
      }

      ImageView headBookdetailIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_bookdetail_icon);
      if (headBookdetailIcon == null) {
        missingId = "bookshelfHeadBookdetailIcon";
        break missingView;
      }

      ImageView headDeleteIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_delete_icon);
      if (headDeleteIcon == null) {
        missingId = "bookshelfHeadDeleteIcon";
        break missingView;
      }

      ImageView headHistoryIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_history_icon);
      if (headHistoryIcon == null) {
        missingId = "bookshelfHeadHistoryIcon";
        break missingView;
      }

      FrameLayout headHourGlassxRoot = (FrameLayout) rootView.findViewById(R.id.bookshelf_head_hour_glassx_root);
      if (headHourGlassxRoot == null) {
        missingId = "bookshelfHeadHourGlassxRoot";
        break missingView;
      }

      ImageView headHourglassxIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_hourglassx_icon);
      if (headHourglassxIcon == null) {
        missingId = "bookshelfHeadHourglassxIcon";
        break missingView;
      }

      ImageView headHourglassxRedPoint = (ImageView) rootView.findViewById(R.id.bookshelf_head_hourglassx_red_point);
      if (headHourglassxRedPoint == null) {
        missingId = "bookshelfHeadHourglassxRedPoint";
        break missingView;
      }

      ImageView headMovetoIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_moveto_icon);
      if (headMovetoIcon == null) {
        missingId = "bookshelfHeadMovetoIcon";
        break missingView;
      }

      ImageView headSearchIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_search_icon);
      if (headSearchIcon == null) {
        missingId = "bookshelfHeadSearchIcon";
        break missingView;
      }

      ImageView headShareIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_share_icon);
      if (headShareIcon == null) {
        missingId = "bookshelfHeadShareIcon";
        break missingView;
      }

      BookShelfPullLayout pullLayout = (BookShelfPullLayout) rootView.findViewById(R.id.bookshelf_pull_layout);
      if (pullLayout == null) {
        missingId = "bookshelfPullLayout";
        break missingView;
      }

      // No cast here, so only a missing view can make this lookup fail.
      View divBetweenEditFilter = rootView.findViewById(R.id.div_between_edit_filter);
      if (divBetweenEditFilter == null) {
        missingId = "divBetweenEditFilter";
        break missingView;
      }

      FrameLayout subBarContainer = (FrameLayout) rootView.findViewById(R.id.fl_sub_bar_container);
      if (subBarContainer == null) {
        missingId = "flSubBarContainer";
        break missingView;
      }

      FrameLayout titleBarFilter = (FrameLayout) rootView.findViewById(R.id.fl_title_bar_filter);
      if (titleBarFilter == null) {
        missingId = "flTitleBarFilter";
        break missingView;
      }

      FrameLayout left = (FrameLayout) rootView.findViewById(R.id.flleft);
      if (left == null) {
        missingId = "flleft";
        break missingView;
      }

      ImageWithDelete floatImageView = (ImageWithDelete) rootView.findViewById(R.id.float_image_view_id);
      if (floatImageView == null) {
        missingId = "floatImageViewId";
        break missingView;
      }

      ImageView floatLimitClose = (ImageView) rootView.findViewById(R.id.iv_float_limit_close);
      if (floatLimitClose == null) {
        missingId = "ivFloatLimitClose";
        break missingView;
      }

      ImageView floatLimitTag = (ImageView) rootView.findViewById(R.id.iv_float_limit_tag);
      if (floatLimitTag == null) {
        missingId = "ivFloatLimitTag";
        break missingView;
      }

      ImageView limitBallBg = (ImageView) rootView.findViewById(R.id.iv_limit_ball_bg);
      if (limitBallBg == null) {
        missingId = "ivLimitBallBg";
        break missingView;
      }

      // Cast to TextView; the reported name keeps the ID's own form, ivLimitFloatCountdown.
      TextView limitFloatCountdown = (TextView) rootView.findViewById(R.id.iv_limit_float_countdown);
      if (limitFloatCountdown == null) {
        missingId = "ivLimitFloatCountdown";
        break missingView;
      }

      ImageView retainFloatClose = (ImageView) rootView.findViewById(R.id.iv_retain_float_close);
      if (retainFloatClose == null) {
        missingId = "ivRetainFloatClose";
        break missingView;
      }

      TextView retainFloatCountdown = (TextView) rootView.findViewById(R.id.iv_retain_float_countdown);
      if (retainFloatCountdown == null) {
        missingId = "ivRetainFloatCountdown";
        break missingView;
      }

      TextView retainFloatText = (TextView) rootView.findViewById(R.id.iv_retain_float_text);
      if (retainFloatText == null) {
        missingId = "ivRetainFloatText";
        break missingView;
      }

      FrameLayout limitFloatView = (FrameLayout) rootView.findViewById(R.id.layout_limit_float_view);
      if (limitFloatView == null) {
        missingId = "layoutLimitFloatView";
        break missingView;
      }

      FrameLayout retainFloatView = (FrameLayout) rootView.findViewById(R.id.layout_retain_float_view);
      if (retainFloatView == null) {
        missingId = "layoutRetainFloatView";
        break missingView;
      }

      LinearLayout vipEnter = (LinearLayout) rootView.findViewById(R.id.layout_vip_enter);
      if (vipEnter == null) {
        missingId = "layoutVipEnter";
        break missingView;
      }

      LinearLayout welfareEnter = (LinearLayout) rootView.findViewById(R.id.layout_welfare_enter);
      if (welfareEnter == null) {
        missingId = "layoutWelfareEnter";
        break missingView;
      }

      LinearLayout shelfFilterPanel = (LinearLayout) rootView.findViewById(R.id.ll_shelf_filter_panel);
      if (shelfFilterPanel == null) {
        missingId = "llShelfFilterPanel";
        break missingView;
      }

      LinearLayout topRightIcons = (LinearLayout) rootView.findViewById(R.id.ll_top_right_icons);
      if (topRightIcons == null) {
        missingId = "llTopRightIcons";
        break missingView;
      }

      RelativeLayout shelfEditTopBar = (RelativeLayout) rootView.findViewById(R.id.rl_shelf_edit_top_bar);
      if (shelfEditTopBar == null) {
        missingId = "rlShelfEditTopBar";
        break missingView;
      }

      RelativeLayout shelfSubBar = (RelativeLayout) rootView.findViewById(R.id.rl_shelf_sub_bar);
      if (shelfSubBar == null) {
        missingId = "rlShelfSubBar";
        break missingView;
      }

      RecyclerView filterBookStatus = (RecyclerView) rootView.findViewById(R.id.rv_filter_book_status);
      if (filterBookStatus == null) {
        missingId = "rvFilterBookStatus";
        break missingView;
      }

      RecyclerView filterCategory = (RecyclerView) rootView.findViewById(R.id.rv_filter_category);
      if (filterCategory == null) {
        missingId = "rvFilterCategory";
        break missingView;
      }

      RecyclerView filterProgress = (RecyclerView) rootView.findViewById(R.id.rv_filter_progress);
      if (filterProgress == null) {
        missingId = "rvFilterProgress";
        break missingView;
      }

      RecyclerView filterSrcType = (RecyclerView) rootView.findViewById(R.id.rv_filter_src_type);
      if (filterSrcType == null) {
        missingId = "rvFilterSrcType";
        break missingView;
      }

      FrameLayout topGenres = (FrameLayout) rootView.findViewById(R.id.top_genres_id);
      if (topGenres == null) {
        missingId = "topGenresId";
        break missingView;
      }

      TextView enterVoucher = (TextView) rootView.findViewById(R.id.tv_enter_voucher);
      if (enterVoucher == null) {
        missingId = "tvEnterVoucher";
        break missingView;
      }

      TextView limitFloatTextTop = (TextView) rootView.findViewById(R.id.tv_limit_float_text_top);
      if (limitFloatTextTop == null) {
        missingId = "tvLimitFloatTextTop";
        break missingView;
      }

      // If this ID is absent but every earlier one was found, the message reads Missing required
      // view with ID: tvRightFinish.
      ImageView rightFinish = (ImageView) rootView.findViewById(R.id.tvRightFinish);
      if (rightFinish == null) {
        missingId = "tvRightFinish";
        break missingView;
      }

      AppCompatTextView shelfEditDone = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_edit_done);
      if (shelfEditDone == null) {
        missingId = "tvShelfEditDone";
        break missingView;
      }

      AppCompatTextView shelfEditSelectAll = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_edit_select_all);
      if (shelfEditSelectAll == null) {
        missingId = "tvShelfEditSelectAll";
        break missingView;
      }

      AppCompatTextView shelfEditSelection = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_edit_selection);
      if (shelfEditSelection == null) {
        missingId = "tvShelfEditSelection";
        break missingView;
      }

      AppCompatTextView shelfTopEdit = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_top_edit);
      if (shelfTopEdit == null) {
        missingId = "tvShelfTopEdit";
        break missingView;
      }

      AppCompatTextView shelfTopExitFilter = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_top_exit_filter);
      if (shelfTopExitFilter == null) {
        missingId = "tvShelfTopExitFilter";
        break missingView;
      }

      AppCompatTextView shelfTopFilter = (AppCompatTextView) rootView.findViewById(R.id.tv_shelf_top_filter);
      if (shelfTopFilter == null) {
        missingId = "tvShelfTopFilter";
        break missingView;
      }

      TextView vipSubscribePrice = (TextView) rootView.findViewById(R.id.tv_vip_subscribe_price);
      if (vipSubscribePrice == null) {
        missingId = "tvVipSubscribePrice";
        break missingView;
      }

      View topStatusBarView = rootView.findViewById(R.id.v_top_status_bar_view);
      if (topStatusBarView == null) {
        missingId = "vTopStatusBarView";
        break missingView;
      }

      // Reached only after every lookup succeeds. The cast of rootView to BookShelf_EX happens
      // here, last, so a root of the wrong class shows up only after all its children were found.
      return new HomeShelfLayoutBinding((BookShelf_EX) rootView, gridShelf, headCenter, head, empty,
          headAddIcon, headBookdetailIcon, headDeleteIcon, headHistoryIcon, headHourGlassxRoot,
          headHourglassxIcon, headHourglassxRedPoint, headMovetoIcon, headSearchIcon,
          headShareIcon, pullLayout, divBetweenEditFilter, subBarContainer, titleBarFilter, left,
          floatImageView, floatLimitClose, floatLimitTag, limitBallBg, limitFloatCountdown,
          retainFloatClose, retainFloatCountdown, retainFloatText, limitFloatView, retainFloatView,
          vipEnter, welfareEnter, shelfFilterPanel, topRightIcons, shelfEditTopBar, shelfSubBar,
          filterBookStatus, filterCategory, filterProgress, filterSrcType, topGenres, enterVoucher,
          limitFloatTextTop, rightFinish, shelfEditDone, shelfEditSelectAll, shelfEditSelection,
          shelfTopEdit, shelfTopExitFilter, shelfTopFilter, vipSubscribePrice, topStatusBarView);
    }
    // Reached only through a break. The message joins the fixed prefix with the name set just
    // before that break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
