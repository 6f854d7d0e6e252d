/*
 * Wraps the view tree of the home_main_layout resource so callers get typed references to its
 * children. Each inflate overload builds the tree from that layout and passes its root to bind.
 * bind looks up each required child by ID. If every child is found, bind builds an instance
 * holding them all; otherwise it throws a NullPointerException naming the first one it could not
 * find. All fields are final and set once in the constructor, so a binding always reflects the
 * views found when bind ran. The root view itself must be a HomeLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.home.view.HomeLayout;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.read.R;

public final class HomeMainLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to HomeLayout; getRoot returns this reference.
   */
  @NonNull
  public final HomeLayout rootView;

  /**
   * Declared as a plain View, so bind accepts whatever view type carries that ID without a cast.
   */
  @NonNull
  public final View bookShelfHeadTopView;

  @NonNull
  public final ConstraintLayout clHomeBubbleVip;

  @NonNull
  public final FrameLayout flSpaceAboveNavView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  @NonNull
  public final ReadPointNavigationView homeBottomContent;

  /**
   * Found by the home_layout ID beneath the root; findViewById also tests the root itself, so if
   * the root carries that ID this field and rootView are the same object.
   */
  @NonNull
  public final HomeLayout homeLayout;

  @NonNull
  public final OpenBookView openBookView;

  /**
   * Looked up with the platform ID android.R.id.tabcontent instead of an app-defined ID.
   */
  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final CardView toastViewId;

  @NonNull
  public final AppCompatTextView tvBubbleVipPrice;

  /**
   * Only stores references and performs no lookups or null checks, so code calling it directly
   * rather than through bind must supply every view itself.
   */
  public HomeMainLayoutBinding(@NonNull HomeLayout rootView, @NonNull View bookShelfHeadTopView,
      @NonNull ConstraintLayout clHomeBubbleVip, @NonNull FrameLayout flSpaceAboveNavView,
      @NonNull FragmentFrameLayout fragmentContainer,
      @NonNull ReadPointNavigationView homeBottomContent, @NonNull HomeLayout homeLayout,
      @NonNull OpenBookView openBookView, @NonNull FrameLayout tabContent,
      @NonNull CardView toastViewId, @NonNull AppCompatTextView tvBubbleVipPrice) {
    this.rootView = rootView;
    this.bookShelfHeadTopView = bookShelfHeadTopView;
    this.clHomeBubbleVip = clHomeBubbleVip;
    this.flSpaceAboveNavView = flSpaceAboveNavView;
    this.fragmentContainer = fragmentContainer;
    this.homeBottomContent = homeBottomContent;
    this.homeLayout = homeLayout;
    this.openBookView = openBookView;
    this.tabContent = tabContent;
    this.toastViewId = toastViewId;
    this.tvBubbleVipPrice = tvBubbleVipPrice;
  }

  @Override
  @NonNull
  public HomeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build
    // LayoutParams from until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built for the root; attachToRoot is always
    // false here, and the add happens below.
    View root = inflater.inflate(R.layout.home_main_layout, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in a fixed order inside a labeled block, and the first null result breaks out
    // while missingId still names that view. Example: if cl_home_bubble_vip is absent, the
    // bookShelfHeadTopView check passes, missingId becomes "clHomeBubbleVip", and the exception
    // message ends with that name.
    missingId: {
      missingId = "bookShelfHeadTopView";
      View bookShelfHeadTopView = rootView.findViewById(R.id.bookShelf_head_top_view);
      if (bookShelfHeadTopView == null) {
        break missingId;
      }

      missingId = "clHomeBubbleVip";
      ConstraintLayout clHomeBubbleVip = (ConstraintLayout) rootView.findViewById(R.id.cl_home_bubble_vip);
      if (clHomeBubbleVip == null) {
        break missingId;
      }

      missingId = "flSpaceAboveNavView";
      FrameLayout flSpaceAboveNavView = (FrameLayout) rootView.findViewById(R.id.fl_space_above_nav_view);
      if (flSpaceAboveNavView == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      FragmentFrameLayout fragmentContainer = (FragmentFrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "homeBottomContent";
      ReadPointNavigationView homeBottomContent = (ReadPointNavigationView) rootView.findViewById(R.id.home_bottom_content);
      if (homeBottomContent == null) {
        break missingId;
      }

      missingId = "homeLayout";
      HomeLayout homeLayout = (HomeLayout) rootView.findViewById(R.id.home_layout);
      if (homeLayout == null) {
        break missingId;
      }

      missingId = "openBookView";
      OpenBookView openBookView = (OpenBookView) rootView.findViewById(R.id.open_book_view);
      if (openBookView == null) {
        break missingId;
      }

      // The reported name is "tabcontent", the platform ID's name, not the field name tabContent
      // used for the other entries.
      missingId = "tabcontent";
      FrameLayout tabContent = (FrameLayout) rootView.findViewById(android.R.id.tabcontent);
      if (tabContent == null) {
        break missingId;
      }

      missingId = "toastViewId";
      CardView toastViewId = (CardView) rootView.findViewById(R.id.toast_view_id);
      if (toastViewId == null) {
        break missingId;
      }

      missingId = "tvBubbleVipPrice";
      AppCompatTextView tvBubbleVipPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_bubble_vip_price);
      if (tvBubbleVipPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a HomeLayout.
      return new HomeMainLayoutBinding((HomeLayout) rootView, bookShelfHeadTopView, clHomeBubbleVip,
          flSpaceAboveNavView, fragmentContainer, homeBottomContent, homeLayout, openBookView,
          tabContent, toastViewId, tvBubbleVipPrice);
    }
    // Runs only after a break, so missingId holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
