/*
 * Wraps the special_detail_item layout, whose root is a ConstraintLayout, and keeps direct
 * references to ten of its child views so callers don't have to look them up again. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves each required id in a fixed
 * order and throws on the first one that is absent. The constructor then only stores what bind
 * found. All fields are final and set once, so an instance stays tied to the one view tree it was
 * built from.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.CountDownView2;

public final class SpecialDetailItemBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the passed view to this type, so a
   * root of any other class fails with a ClassCastException before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReceiveId;

  @NonNull
  public final CardView cardviewViewId;

  @NonNull
  public final TextView desId;

  @NonNull
  public final View dividerId;

  @NonNull
  public final ImageView imageViewId;

  /**
   * Found by searching from the root. findViewById also checks the view it is called on, so this
   * can be the root itself when the root carries root_id.
   */
  @NonNull
  public final ConstraintLayout rootId;

  /**
   * The declared type is enforced when bind assigns the lookup result, so a different widget class
   * under this id throws a ClassCastException rather than returning null.
   */
  @NonNull
  public final ZYHorizontalScrollView tagsHorizontalScrollview;

  @NonNull
  public final TextView textLeftButtonId;

  @NonNull
  public final TextView titleId;

  @NonNull
  public final CountDownView2 tvStoreItemActiveTime;

  /**
   * Takes already-resolved views and does no checks of its own; the NonNull annotations are hints
   * only, so a caller other than bind must supply non-null views itself.
   */
  public SpecialDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReceiveId, @NonNull CardView cardviewViewId,
      @NonNull TextView desId, @NonNull View dividerId, @NonNull ImageView imageViewId,
      @NonNull ConstraintLayout rootId, @NonNull ZYHorizontalScrollView tagsHorizontalScrollview,
      @NonNull TextView textLeftButtonId, @NonNull TextView titleId,
      @NonNull CountDownView2 tvStoreItemActiveTime) {
    this.rootView = rootView;
    this.btnReceiveId = btnReceiveId;
    this.cardviewViewId = cardviewViewId;
    this.desId = desId;
    this.dividerId = dividerId;
    this.imageViewId = imageViewId;
    this.rootId = rootId;
    this.tagsHorizontalScrollview = tagsHorizontalScrollview;
    this.textLeftButtonId = textLeftButtonId;
    this.titleId = titleId;
    this.tvStoreItemActiveTime = tvStoreItemActiveTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and nothing is
   * attached.
   */
  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only to build layout params for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.special_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in field order. For example, if both des_id and title_id are absent, the
   * exception names desId, because desId is checked first.
   */
  @NonNull
  public static SpecialDetailItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    int id;
    // Set before each lookup so that, after a break, it holds the name of the view that just
    // failed.
    String missingId;
    missingId: {
      id = R.id.btn_receive_id;
      missingId = "btnReceiveId";
      MaterialButton btnReceiveId = rootView.findViewById(id);
      if (btnReceiveId == null) {
        break missingId;
      }

      id = R.id.cardview_view_id;
      missingId = "cardviewViewId";
      CardView cardviewViewId = rootView.findViewById(id);
      if (cardviewViewId == null) {
        break missingId;
      }

      id = R.id.des_id;
      missingId = "desId";
      TextView desId = rootView.findViewById(id);
      if (desId == null) {
        break missingId;
      }

      id = R.id.divider_id;
      missingId = "dividerId";
      View dividerId = rootView.findViewById(id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.image_view_id;
      missingId = "imageViewId";
      ImageView imageViewId = rootView.findViewById(id);
      if (imageViewId == null) {
        break missingId;
      }

      id = R.id.root_id;
      missingId = "rootId";
      ConstraintLayout rootId = rootView.findViewById(id);
      if (rootId == null) {
        break missingId;
      }

      id = R.id.tags_horizontal_scrollview;
      missingId = "tagsHorizontalScrollview";
      ZYHorizontalScrollView tagsHorizontalScrollview = rootView.findViewById(id);
      if (tagsHorizontalScrollview == null) {
        break missingId;
      }

      id = R.id.text_left_button_id;
      missingId = "textLeftButtonId";
      TextView textLeftButtonId = rootView.findViewById(id);
      if (textLeftButtonId == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      TextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      id = R.id.tv_store_item_active_time;
      missingId = "tvStoreItemActiveTime";
      CountDownView2 tvStoreItemActiveTime = rootView.findViewById(id);
      if (tvStoreItemActiveTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new SpecialDetailItemBinding((ConstraintLayout) rootView, btnReceiveId, cardviewViewId,
          desId, dividerId, imageViewId, rootId, tagsHorizontalScrollview, textLeftButtonId,
          titleId, tvStoreItemActiveTime);
    }
    // The message uses the camel-case field name, not the resource name, e.g. "Missing required
    // view with ID: btnReceiveId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
