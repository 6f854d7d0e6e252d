/*
 * Binds the fifteen views of a pre-sale page, with the root holding the rest. These include a
 * title bar, a head image and text, cover, book name, author, description and sale-time texts, an
 * order button, a loading frame with a progress bar and a stub for an error view. Both inflate
 * overloads build the layout and pass its root to bind. bind checks fourteen child ids in order
 * and either fills every final field through the constructor or throws a NullPointerException
 * naming the first view not found. Custom view types such as the title bar, the shadow layout root
 * and the progress bar are cast directly from the lookups, so the layout must declare those exact
 * classes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PreSaleLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPreSaleCover;

  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final TextView preSaleOrderBtn;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final TextView tvBookPreSaleTime;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvPreContent;

  @NonNull
  public final TextView tvPreSaleAuthor;

  @NonNull
  public final TextView tvPreSaleBookName;

  @NonNull
  public final TextView tvPreSaleDes;

  @NonNull
  public final TextView tvPreSaleTime;

  /**
   * Takes each view in the order of the field list and stores it once; bind passes them
   * positionally, so any change to fields must keep the constructor and the new expression in the
   * same order.
   */
  public PreSaleLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull ImageView ivHead,
      @NonNull ImageView ivPreSaleCover, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView preSaleOrderBtn,
      @NonNull ZYTitleBar publicTitle, @NonNull TextView tvBookPreSaleTime,
      @NonNull TextView tvHead, @NonNull TextView tvPreContent, @NonNull TextView tvPreSaleAuthor,
      @NonNull TextView tvPreSaleBookName, @NonNull TextView tvPreSaleDes,
      @NonNull TextView tvPreSaleTime) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.ivPreSaleCover = ivPreSaleCover;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.preSaleOrderBtn = preSaleOrderBtn;
    this.publicTitle = publicTitle;
    this.tvBookPreSaleTime = tvBookPreSaleTime;
    this.tvHead = tvHead;
    this.tvPreContent = tvPreContent;
    this.tvPreSaleAuthor = tvPreSaleAuthor;
    this.tvPreSaleBookName = tvPreSaleBookName;
    this.tvPreSaleDes = tvPreSaleDes;
    this.tvPreSaleTime = tvPreSaleTime;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result; the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives layout params to the root, and attaching is done on the next lines; a
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.pre_sale_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    missingId: {
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = (FrameLayout) rootView.findViewById(R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView ivHead = (ImageView) rootView.findViewById(R.id.iv_head);
      if (ivHead == null) {
        break missingId;
      }

      missingId = "ivPreSaleCover";
      ImageView ivPreSaleCover = (ImageView) rootView.findViewById(R.id.iv_pre_sale_cover);
      if (ivPreSaleCover == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      // Looked up as a ViewStub, so bind has to run before the stub is inflated, because inflating
      // a ViewStub replaces it in the tree and this lookup would then return null.
      ViewStub loadingErrorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      missingId = "mdProgress";
      // The cast requires the layout to use MaterialProgressBar itself at this id, or
      // ClassCastException is thrown rather than the missing-view exception.
      MaterialProgressBar mdProgress = (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "preSaleOrderBtn";
      TextView preSaleOrderBtn = (TextView) rootView.findViewById(R.id.pre_sale_order_btn);
      if (preSaleOrderBtn == null) {
        break missingId;
      }

      missingId = "publicTitle";
      // A different view class declared at this id throws ClassCastException instead of taking the
      // break path.
      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "tvBookPreSaleTime";
      TextView tvBookPreSaleTime = (TextView) rootView.findViewById(R.id.tv_book_pre_sale_time);
      if (tvBookPreSaleTime == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView tvHead = (TextView) rootView.findViewById(R.id.tv_head);
      if (tvHead == null) {
        break missingId;
      }

      missingId = "tvPreContent";
      TextView tvPreContent = (TextView) rootView.findViewById(R.id.tv_pre_content);
      if (tvPreContent == null) {
        break missingId;
      }

      missingId = "tvPreSaleAuthor";
      TextView tvPreSaleAuthor = (TextView) rootView.findViewById(R.id.tv_pre_sale_author);
      if (tvPreSaleAuthor == null) {
        break missingId;
      }

      missingId = "tvPreSaleBookName";
      TextView tvPreSaleBookName = (TextView) rootView.findViewById(R.id.tv_pre_sale_book_name);
      if (tvPreSaleBookName == null) {
        break missingId;
      }

      missingId = "tvPreSaleDes";
      TextView tvPreSaleDes = (TextView) rootView.findViewById(R.id.tv_pre_sale_des);
      if (tvPreSaleDes == null) {
        break missingId;
      }

      missingId = "tvPreSaleTime";
      TextView tvPreSaleTime = (TextView) rootView.findViewById(R.id.tv_pre_sale_time);
      if (tvPreSaleTime == null) {
        break missingId;
      }

      // The root is cast to ZYShadowLinearLayout; all fourteen lookups must succeed before this
      // cast runs, so a wrong root type surfaces only as ClassCastException.
      return new PreSaleLayoutBinding((ZYShadowLinearLayout) rootView, homeLoadingProgress, ivHead,
          ivPreSaleCover, loadingErrorViewStub, mdProgress, preSaleOrderBtn, publicTitle,
          tvBookPreSaleTime, tvHead, tvPreContent, tvPreSaleAuthor, tvPreSaleBookName, tvPreSaleDes,
          tvPreSaleTime);
    }
    // Reached only through a break, so missingId names the earliest of the fourteen lookups that
    // returned null, for example homeLoadingProgress if it and tvHead are both absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
