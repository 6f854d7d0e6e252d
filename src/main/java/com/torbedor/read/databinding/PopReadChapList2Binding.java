/*
 * Holds typed references to the views of the pop_read_chap_list2 layout, so callers reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up ten child views by id and either builds an instance holding all
 * of them or throws if any is missing. Every field is final and set once in the constructor, so an
 * instance keeps pointing at the tree it was bound to; getRoot returns the LinearLayout that the
 * tree hangs from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.read.R;

public final class PopReadChapList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the id aliquot_ex; a missing view is reported as "aliquotEx", not by this field's
   * name.
   */
  @NonNull
  public final ZYTabView aliquotTab;

  @NonNull
  public final ImageView chapListDiv;

  @NonNull
  public final LinearLayout chapListGroup;

  @NonNull
  public final TextView chapListTitle;

  @NonNull
  public final TextView chapListTitleName;

  @NonNull
  public final IreaderViewPager chapViewPager;

  @NonNull
  public final LinearLayout exportNotes;

  @NonNull
  public final FrameLayout topInfoLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView coverImage;

  public PopReadChapList2Binding(@NonNull LinearLayout rootView, @NonNull ZYTabView aliquotTab,
      @NonNull ImageView chapListDiv, @NonNull LinearLayout chapListGroup,
      @NonNull TextView chapListTitle, @NonNull TextView chapListTitleName,
      @NonNull IreaderViewPager chapViewPager, @NonNull LinearLayout exportNotes,
      @NonNull FrameLayout topInfoLayout, @NonNull ImageView arrowImage,
      @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.aliquotTab = aliquotTab;
    this.chapListDiv = chapListDiv;
    this.chapListGroup = chapListGroup;
    this.chapListTitle = chapListTitle;
    this.chapListTitleName = chapListTitleName;
    this.chapViewPager = chapViewPager;
    this.exportNotes = exportNotes;
    this.topInfoLayout = topInfoLayout;
    this.arrowImage = arrowImage;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the new root rather than the parent, which is what
    // bind needs; a given parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.pop_read_chap_list2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapList2Binding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup records the id's name and breaks out of this labeled block, skipping the
    // return and landing on the throw. Lookups run in order, so if both chap_list_title and
    // exportNotes are absent the message names only "chapListTitle".
    missingId: {
      ZYTabView aliquotTab = rootView.findViewById(R.id.aliquot_ex);
      if (aliquotTab == null) {
        missingId = "aliquotEx";
        break missingId;
      }

      ImageView chapListDiv = rootView.findViewById(R.id.chap_list_div);
      if (chapListDiv == null) {
        missingId = "chapListDiv";
        break missingId;
      }

      LinearLayout chapListGroup = rootView.findViewById(R.id.chap_list_group);
      if (chapListGroup == null) {
        missingId = "chapListGroup";
        break missingId;
      }

      TextView chapListTitle = rootView.findViewById(R.id.chap_list_title);
      if (chapListTitle == null) {
        missingId = "chapListTitle";
        break missingId;
      }

      TextView chapListTitleName = rootView.findViewById(R.id.chap_list_title_name);
      if (chapListTitleName == null) {
        missingId = "chapListTitleName";
        break missingId;
      }

      IreaderViewPager chapViewPager = rootView.findViewById(R.id.chapViewPager);
      if (chapViewPager == null) {
        missingId = "chapViewPager";
        break missingId;
      }

      LinearLayout exportNotes = rootView.findViewById(R.id.exportNotes);
      if (exportNotes == null) {
        missingId = "exportNotes";
        break missingId;
      }

      FrameLayout topInfoLayout = rootView.findViewById(R.id.fl_top_info);
      if (topInfoLayout == null) {
        missingId = "flTopInfo";
        break missingId;
      }

      ImageView arrowImage = rootView.findViewById(R.id.iv_arrow);
      if (arrowImage == null) {
        missingId = "ivArrow";
        break missingId;
      }

      ImageView coverImage = rootView.findViewById(R.id.riv_cover);
      if (coverImage == null) {
        missingId = "rivCover";
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with a
      // ClassCastException even when every child was found.
      return new PopReadChapList2Binding((LinearLayout) rootView, aliquotTab, chapListDiv,
          chapListGroup, chapListTitle, chapListTitleName, chapViewPager, exportNotes,
          topInfoLayout, arrowImage, coverImage);
    }
    // Reached only through a break, so missingId is always set; for example a missing fl_top_info
    // gives "Missing required view with ID: flTopInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
