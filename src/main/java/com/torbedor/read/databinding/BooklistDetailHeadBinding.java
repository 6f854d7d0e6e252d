/*
 * Holds typed references to the sixteen child views of the booklist_detail_head layout, along with
 * its LinearLayout root. Both inflate overloads inflate the layout with attachment to the parent
 * turned off, optionally add the root to the parent, and then go through bind. bind resolves each
 * child by ID in declaration order and builds the instance only when all of them exist. Otherwise
 * it throws a NullPointerException that names the first absent view. Callers then read the public
 * final fields directly, so the set of views stays fixed for the life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewHeadDetail;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/** Binding class for layout R.layout.booklist_detail_head. */
public final class BooklistDetailHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Bound from R.id.avatar_iv, one of the few IDs here without the booklist_ prefix, so its
   * missing-view name is simply avatarIv.
   */
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView collectNumTv;

  @NonNull
  public final TextView commentNumTv;

  @NonNull
  public final TextView intrudcueHideTv;

  @NonNull
  public final TextView intruduceDeploy;

  @NonNull
  public final LinearLayout intruduceLl;

  @NonNull
  public final TextView intruduceTv;

  @NonNull
  public final TextView likeNumTv;

  @NonNull
  public final TextView shareNumTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView userLevelTv;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final LinearLayout headIntruduceLl;

  @NonNull
  public final ViewHeadDetail headViewIv;

  /**
   * Bound from R.id.intuduce_iv, not from a booklist_ ID, so the name bind reports when it is
   * absent is intuduceIv.
   */
  @NonNull
  public final BookShelfMenuView intuduceIv;

  /**
   * Typed as a plain View, so whatever view class the layout puts at this ID is accepted.
   */
  @NonNull
  public final View selfDefaultDivideHLine;

  /**
   * Copies the seventeen arguments into the fields without validating them; bind is the route that
   * ensures each one was found.
   */
  public BooklistDetailHeadBinding(@NonNull LinearLayout root, @NonNull CircleImageView avatarIv,
      @NonNull TextView collectNumTv, @NonNull TextView commentNumTv,
      @NonNull TextView intrudcueHideTv, @NonNull TextView intruduceDeploy,
      @NonNull LinearLayout intruduceLl, @NonNull TextView intruduceTv, @NonNull TextView likeNumTv,
      @NonNull TextView shareNumTv, @NonNull TextView tagTv, @NonNull TextView userLevelTv,
      @NonNull TextView usernameTv, @NonNull LinearLayout headIntruduceLl,
      @NonNull ViewHeadDetail headViewIv, @NonNull BookShelfMenuView intuduceIv,
      @NonNull View selfDefaultDivideHLine) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.collectNumTv = collectNumTv;
    this.commentNumTv = commentNumTv;
    this.intrudcueHideTv = intrudcueHideTv;
    this.intruduceDeploy = intruduceDeploy;
    this.intruduceLl = intruduceLl;
    this.intruduceTv = intruduceTv;
    this.likeNumTv = likeNumTv;
    this.shareNumTv = shareNumTv;
    this.tagTv = tagTv;
    this.userLevelTv = userLevelTv;
    this.usernameTv = usernameTv;
    this.headIntruduceLl = headIntruduceLl;
    this.headViewIv = headViewIv;
    this.intuduceIv = intuduceIv;
    this.selfDefaultDivideHLine = selfDefaultDivideHLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while possibly adding the view below keeps attachment separate from
    // inflation. The parent still supplies layout params when it is given, but attachToParent set
    // to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booklist_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailHeadBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its binding field.
    int id;
    String missingId;
    // Each check either continues to the next ID or breaks out with the name of the absent view. A
    // layout missing both booklist_tag_tv and head_view_iv reports only booklistTagTv, because
    // tag_tv is looked up first.
    missingId: {
      id = R.id.avatar_iv;
      // The result of findViewById is assigned to a CircleImageView local. A view of another class
      // under avatar_iv raises ClassCastException, not the missing-view exception.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        missingId = "avatarIv";
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      TextView collectNumTv = rootView.findViewById(id);
      if (collectNumTv == null) {
        missingId = "booklistCollectNumTv";
        break missingId;
      }

      id = R.id.booklist_comment_num_tv;
      TextView commentNumTv = rootView.findViewById(id);
      if (commentNumTv == null) {
        missingId = "booklistCommentNumTv";
        break missingId;
      }

      id = R.id.booklist_intrudcue_hide_tv;
      TextView intrudcueHideTv = rootView.findViewById(id);
      if (intrudcueHideTv == null) {
        missingId = "booklistIntrudcueHideTv";
        break missingId;
      }

      id = R.id.booklist_intruduce_deploy;
      TextView intruduceDeploy = rootView.findViewById(id);
      if (intruduceDeploy == null) {
        missingId = "booklistIntruduceDeploy";
        break missingId;
      }

      id = R.id.booklist_intruduce_ll;
      LinearLayout intruduceLl = rootView.findViewById(id);
      if (intruduceLl == null) {
        missingId = "booklistIntruduceLl";
        break missingId;
      }

      id = R.id.booklist_intruduce_tv;
      TextView intruduceTv = rootView.findViewById(id);
      if (intruduceTv == null) {
        missingId = "booklistIntruduceTv";
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      TextView likeNumTv = rootView.findViewById(id);
      if (likeNumTv == null) {
        missingId = "booklistLikeNumTv";
        break missingId;
      }

      id = R.id.booklist_share_num_tv;
      TextView shareNumTv = rootView.findViewById(id);
      if (shareNumTv == null) {
        missingId = "booklistShareNumTv";
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      TextView tagTv = rootView.findViewById(id);
      if (tagTv == null) {
        missingId = "booklistTagTv";
        break missingId;
      }

      id = R.id.booklist_user_level_tv;
      TextView userLevelTv = rootView.findViewById(id);
      if (userLevelTv == null) {
        missingId = "booklistUserLevelTv";
        break missingId;
      }

      id = R.id.booklist_username_tv;
      TextView usernameTv = rootView.findViewById(id);
      if (usernameTv == null) {
        missingId = "booklistUsernameTv";
        break missingId;
      }

      id = R.id.head_intruduce_ll;
      LinearLayout headIntruduceLl = rootView.findViewById(id);
      if (headIntruduceLl == null) {
        missingId = "headIntruduceLl";
        break missingId;
      }

      id = R.id.head_view_iv;
      // The local's declared type decides the cast. A head_view_iv that is not a ViewHeadDetail
      // fails here with ClassCastException rather than being reported as missing.
      ViewHeadDetail headViewIv = rootView.findViewById(id);
      if (headViewIv == null) {
        missingId = "headViewIv";
        break missingId;
      }

      id = R.id.intuduce_iv;
      BookShelfMenuView intuduceIv = rootView.findViewById(id);
      if (intuduceIv == null) {
        missingId = "intuduceIv";
        break missingId;
      }

      id = R.id.self_default_divide_h_line;
      // Because the local is a plain View, this lookup can only fail by absence, never by type.
      View selfDefaultDivideHLine = rootView.findViewById(id);
      if (selfDefaultDivideHLine == null) {
        missingId = "selfDefaultDivideHLine";
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a tree whose root is another ViewGroup fails
      // here even after all sixteen lookups succeed.
      return new BooklistDetailHeadBinding((LinearLayout) rootView, avatarIv, collectNumTv,
          commentNumTv, intrudcueHideTv, intruduceDeploy, intruduceLl, intruduceTv, likeNumTv,
          shareNumTv, tagTv, userLevelTv, usernameTv, headIntruduceLl, headViewIv, intuduceIv,
          selfDefaultDivideHLine);
    }
    // Only reached through a break, so missingId is always set. It holds the camel-case name used
    // in the checks above, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
