/*
 * Binds the book-sheet recommendation layout: a LinearLayout root plus twelve children looked up
 * by ID, among them a ViewPager2 and several text views. inflate creates the tree and passes its
 * root to bind. bind resolves the children in declaration order and constructs the binding only
 * when every one is found. The object sets no content, listeners or adapters, so populating the
 * views is left to its caller. A layout change that drops any of the twelve IDs from this tree
 * makes bind throw instead of returning a partial binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 书单推荐
 */
public final class ActivityRewardBookSheetRecBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBookSheetTop;

  /**
   * Uses the same R.id.ll_fill_invitation_code constant as the invitation-code binding. Resource
   * IDs are app-wide, but each bind searches only its own inflated tree.
   */
  @NonNull
  public final LinearLayout llFillInvitationCode;

  @NonNull
  public final LinearLayout llNexChapter;

  @NonNull
  public final LinearLayout llRecBookDetails;

  @NonNull
  public final LinearLayout llSheetTags;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Typed as plain TextView, unlike its AppCompatTextView siblings, so the layout may use TextView
   * or any subclass under this ID.
   */
  @NonNull
  public final TextView tvRecBookHot;

  @NonNull
  public final AppCompatTextView tvRecBookName;

  @NonNull
  public final AppCompatTextView tvRectBookChapterName;

  @NonNull
  public final AppCompatTextView tvSheetBookDesc;

  @NonNull
  public final AppCompatTextView tvSheetChapterContent;

  /**
   * Nothing in this binding sets an adapter on the pager; it only exposes the widget.
   */
  @NonNull
  public final ViewPager2 vpReadTimeBookSheet;

  /**
   * Stores references without checks. Callers bypassing bind must pass non-null views that really
   * belong to rootView's tree.
   */
  public ActivityRewardBookSheetRecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookSheetTop, @NonNull LinearLayout llFillInvitationCode,
      @NonNull LinearLayout llNexChapter, @NonNull LinearLayout llRecBookDetails,
      @NonNull LinearLayout llSheetTags, @NonNull ZYTitleBar titleBar,
      @NonNull TextView tvRecBookHot, @NonNull AppCompatTextView tvRecBookName,
      @NonNull AppCompatTextView tvRectBookChapterName, @NonNull AppCompatTextView tvSheetBookDesc,
      @NonNull AppCompatTextView tvSheetChapterContent, @NonNull ViewPager2 vpReadTimeBookSheet) {
    this.rootView = rootView;
    this.llBookSheetTop = llBookSheetTop;
    this.llFillInvitationCode = llFillInvitationCode;
    this.llNexChapter = llNexChapter;
    this.llRecBookDetails = llRecBookDetails;
    this.llSheetTags = llSheetTags;
    this.titleBar = titleBar;
    this.tvRecBookHot = tvRecBookHot;
    this.tvRecBookName = tvRecBookName;
    this.tvRectBookChapterName = tvRectBookChapterName;
    this.tvSheetBookDesc = tvSheetBookDesc;
    this.tvSheetChapterContent = tvSheetChapterContent;
    this.vpReadTimeBookSheet = vpReadTimeBookSheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply LayoutParams without attaching. addView below attaches, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_reward_book_sheet_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBookSheetRecBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Order matters for error reporting. For example, if ll_sheet_tags and
      // vp_read_time_book_sheet were both absent, the message would name llSheetTags, the earlier
      // lookup.
      id = R.id.ll_book_sheet_top;
      LinearLayout llBookSheetTop = rootView.findViewById(id);
      if (llBookSheetTop == null) {
        missingId = "llBookSheetTop";
        break missingId;
      }

      id = R.id.ll_fill_invitation_code;
      LinearLayout llFillInvitationCode = rootView.findViewById(id);
      if (llFillInvitationCode == null) {
        missingId = "llFillInvitationCode";
        break missingId;
      }

      id = R.id.ll_nex_chapter;
      LinearLayout llNexChapter = rootView.findViewById(id);
      if (llNexChapter == null) {
        missingId = "llNexChapter";
        break missingId;
      }

      id = R.id.ll_rec_book_details;
      LinearLayout llRecBookDetails = rootView.findViewById(id);
      if (llRecBookDetails == null) {
        missingId = "llRecBookDetails";
        break missingId;
      }

      id = R.id.ll_sheet_tags;
      LinearLayout llSheetTags = rootView.findViewById(id);
      if (llSheetTags == null) {
        missingId = "llSheetTags";
        break missingId;
      }

      id = R.id.title_bar;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_rec_book_hot;
      // The inferred type here is TextView, so an AppCompatTextView under this ID also passes.
      TextView tvRecBookHot = rootView.findViewById(id);
      if (tvRecBookHot == null) {
        missingId = "tvRecBookHot";
        break missingId;
      }

      id = R.id.tv_rec_book_name;
      AppCompatTextView tvRecBookName = rootView.findViewById(id);
      if (tvRecBookName == null) {
        missingId = "tvRecBookName";
        break missingId;
      }

      id = R.id.tv_rect_book_chapter_name;
      AppCompatTextView tvRectBookChapterName = rootView.findViewById(id);
      if (tvRectBookChapterName == null) {
        missingId = "tvRectBookChapterName";
        break missingId;
      }

      id = R.id.tv_sheet_book_desc;
      AppCompatTextView tvSheetBookDesc = rootView.findViewById(id);
      if (tvSheetBookDesc == null) {
        missingId = "tvSheetBookDesc";
        break missingId;
      }

      id = R.id.tv_sheet_chapter_content;
      AppCompatTextView tvSheetChapterContent = rootView.findViewById(id);
      if (tvSheetChapterContent == null) {
        missingId = "tvSheetChapterContent";
        break missingId;
      }

      id = R.id.vp_read_time_book_sheet;
      ViewPager2 vpReadTimeBookSheet = rootView.findViewById(id);
      if (vpReadTimeBookSheet == null) {
        missingId = "vpReadTimeBookSheet";
        break missingId;
      }

      // Reached only after all twelve lookups succeed. A root other than LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityRewardBookSheetRecBinding((LinearLayout) rootView, llBookSheetTop,
          llFillInvitationCode, llNexChapter, llRecBookDetails, llSheetTags, titleBar, tvRecBookHot,
          tvRecBookName, tvRectBookChapterName, tvSheetBookDesc, tvSheetChapterContent,
          vpReadTimeBookSheet);
    }
    // Reached only through a break, with the field name appended, for example "Missing required
    // view with ID: vpReadTimeBookSheet".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
