/*
 * Binds the book summary layout, a ConstraintLayout with eighteen child views: avatar, texts,
 * rating bar, icon, divider, mask and two ConstraintLayout helpers. inflate builds the tree, can
 * attach it to a parent, and hands the root to bind. bind finds each child by ID in a fixed order
 * and stops at the first one missing. The holder it returns keeps all nineteen references in final
 * fields, so a maintainer who adds or removes a view in the layout must update the field list, the
 * constructor and the lookup sequence together.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * A view binding class for the layout book_detail_item_summary.xml.
 *
 * <p>This class holds a reference to every view binding connection in the layout.</p>
 *
 * <p>All view binding connections are immutable.</p>
 */
public final class BookDetailItemSummaryBinding implements ViewBinding {
  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView authorAvatar;

  @NonNull
  public final TextView deferUnlockText;

  /**
   * Group is a ConstraintLayout helper. Setting its visibility changes the views it references by
   * ID, not only the group itself.
   */
  @NonNull
  public final Group moreGroup;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Layer is a ConstraintLayout helper that applies its transforms and background to the views it
   * references.
   */
  @NonNull
  public final Layer catalogLayer;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView chapterCountText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final TextView label1Text;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final TextView catalogLabelText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as plain View, so any view class carrying the v_divider ID is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Also plain View, so bind checks only that a view with v_mask_desc exists, not its class.
   */
  @NonNull
  public final View maskView;

  /**
   * Takes the root and the eighteen children in the same order that bind finds them. Values are
   * stored as given with no runtime null check, so direct callers must supply every view
   * themselves.
   */
  public BookDetailItemSummaryBinding(@NonNull ConstraintLayout root,
      @NonNull CircleImageView authorAvatar, @NonNull TextView deferUnlockText,
      @NonNull Group moreGroup, @NonNull ImageView moreIcon, @NonNull Layer catalogLayer,
      @NonNull RatingBar ratingBar, @NonNull TextView authorText, @NonNull TextView bookNameText,
      @NonNull TextView chapterCountText, @NonNull TextView descText, @NonNull TextView hotText,
      @NonNull TextView label1Text, @NonNull TextView label2Text,
      @NonNull TextView catalogLabelText, @NonNull TextView scoreText, @NonNull TextView statusText,
      @NonNull View divider, @NonNull View maskView) {
    this.root = root;
    this.authorAvatar = authorAvatar;
    this.deferUnlockText = deferUnlockText;
    this.moreGroup = moreGroup;
    this.moreIcon = moreIcon;
    this.catalogLayer = catalogLayer;
    this.ratingBar = ratingBar;
    this.authorText = authorText;
    this.bookNameText = bookNameText;
    this.chapterCountText = chapterCountText;
    this.descText = descText;
    this.hotText = hotText;
    this.label1Text = label1Text;
    this.label2Text = label2Text;
    this.catalogLabelText = catalogLabelText;
    this.scoreText = scoreText;
    this.statusText = statusText;
    this.divider = divider;
    this.maskView = maskView;
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not set from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make suitable layout params, while attach stays false so
    // the returned view is this layout's root.
    View root = inflater.inflate(R.layout.book_detail_item_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemSummaryBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The eighteen lookups run one after another, and the first that returns null breaks out with
    // id and missingId naming that view, so no later view is looked up. For example, if both
    // tv_hot and v_divider are absent, the message names tvHot.
    missingId: {
      // These IDs come from two classes, R.id and the storyaholic R.id. Each must
      // still name a view inside this layout's tree, or bind fails.
      id = R.id.civ_author;
      missingId = "civAuthor";
      CircleImageView authorAvatar = rootView.findViewById(id);
      if (authorAvatar == null) {
        break missingId;
      }
      id = R.id.defer_unlock_txt_id;
      missingId = "deferUnlockTxtId";
      TextView deferUnlockText = rootView.findViewById(id);
      if (deferUnlockText == null) {
        break missingId;
      }
      id = R.id.gp_more;
      missingId = "gpMore";
      Group moreGroup = rootView.findViewById(id);
      if (moreGroup == null) {
        break missingId;
      }
      id = R.id.iv_more_desc;
      missingId = "ivMoreDesc";
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }
      id = R.id.layer_catalog;
      missingId = "layerCatalog";
      Layer catalogLayer = rootView.findViewById(id);
      if (catalogLayer == null) {
        break missingId;
      }
      id = R.id.rb;
      missingId = "rb";
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.tv_author;
      missingId = "tvAuthor";
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }
      id = com.torbedor.read.storyaholic.R.id.tv_book_name;
      missingId = "tvBookName";
      TextView bookNameText = rootView.findViewById(id);
      if (bookNameText == null) {
        break missingId;
      }
      id = com.torbedor.read.storyaholic.R.id.tv_chapter_count;
      missingId = "tvChapterCount";
      TextView chapterCountText = rootView.findViewById(id);
      if (chapterCountText == null) {
        break missingId;
      }
      id = com.torbedor.read.storyaholic.R.id.tv_desc;
      missingId = "tvDesc";
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }
      id = R.id.tv_hot;
      missingId = "tvHot";
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }
      id = R.id.tv_label_1;
      missingId = "tvLabel1";
      TextView label1Text = rootView.findViewById(id);
      if (label1Text == null) {
        break missingId;
      }
      id = R.id.tv_label_2;
      missingId = "tvLabel2";
      TextView label2Text = rootView.findViewById(id);
      if (label2Text == null) {
        break missingId;
      }
      id = R.id.tv_label_catalog;
      missingId = "tvLabelCatalog";
      TextView catalogLabelText = rootView.findViewById(id);
      if (catalogLabelText == null) {
        break missingId;
      }
      id = R.id.tv_score;
      missingId = "tvScore";
      TextView scoreText = rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }
      id = com.torbedor.read.storyaholic.R.id.tv_status;
      missingId = "tvStatus";
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.v_divider;
      missingId = "vDivider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.v_mask_desc;
      missingId = "vMaskDesc";
      View maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new BookDetailItemSummaryBinding((ConstraintLayout) rootView, authorAvatar,
          deferUnlockText, moreGroup, moreIcon, catalogLayer, ratingBar, authorText, bookNameText,
          chapterCountText, descText, hotText, label1Text, label2Text, catalogLabelText, scoreText,
          statusText, divider, maskView);
    }
    // The message uses the camel-case form of the XML ID, which can differ from the field name.
    // For tv_label_catalog it reads tvLabelCatalog, while the field is catalogLabelText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
