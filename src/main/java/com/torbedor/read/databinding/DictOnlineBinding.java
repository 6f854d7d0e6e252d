/*
 * Exposes the views of the dict_online layout: four image views, a LinearLayout and an
 * OutsideWebView. inflate builds the tree and calls bind, which finds six views by id in order.
 * bind then returns a binding around the LinearLayout root or throws a NullPointerException naming
 * the first missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.online.ui.OutsideWebView;
import com.torbedor.read.R;

public final class DictOnlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView goBackImageView;

  @NonNull
  public final ImageView goForwardImageView;

  @NonNull
  public final RotateRefreshImageView refreshImageView;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final OutsideWebView webView;

  /**
   * Takes the views as given; bind is where each one is checked to be non-null.
   */
  public DictOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView,
      @NonNull ImageView goBackImageView, @NonNull ImageView goForwardImageView,
      @NonNull RotateRefreshImageView refreshImageView, @NonNull LinearLayout titleBarLayout,
      @NonNull OutsideWebView webView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.goBackImageView = goBackImageView;
    this.goForwardImageView = goForwardImageView;
    this.refreshImageView = refreshImageView;
    this.titleBarLayout = titleBarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned for bind. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dict_online, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictOnlineBinding bind(@NonNull View rootView) {
    // Each lookup records the view name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "dictBaiduClose";
      ImageView closeImageView = rootView.findViewById(R.id.dict_baidu_close);
      if (closeImageView == null) {
        break missingId;
      }

      missingId = "dictBaiduGoback";
      ImageView goBackImageView = rootView.findViewById(R.id.dict_baidu_goback);
      if (goBackImageView == null) {
        break missingId;
      }

      missingId = "dictBaiduGoforward";
      ImageView goForwardImageView = rootView.findViewById(R.id.dict_baidu_goforward);
      if (goForwardImageView == null) {
        break missingId;
      }

      missingId = "dictBaiduRefresh";
      // The assignment casts to RotateRefreshImageView, so a plain ImageView with this id throws
      // ClassCastException rather than being reported missing.
      RotateRefreshImageView refreshImageView = rootView.findViewById(R.id.dict_baidu_refresh);
      if (refreshImageView == null) {
        break missingId;
      }

      missingId = "dictOnlineTitlebar";
      LinearLayout titleBarLayout = rootView.findViewById(R.id.dict_online_titlebar);
      if (titleBarLayout == null) {
        break missingId;
      }

      missingId = "dictWebview";
      // In the same way, the view with id dict_webview must be an OutsideWebView or a subclass.
      OutsideWebView webView = rootView.findViewById(R.id.dict_webview);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DictOnlineBinding((LinearLayout) rootView, closeImageView, goBackImageView,
          goForwardImageView, refreshImageView, titleBarLayout, webView);
    }
    // For example, if the three image views before it are found but dict_baidu_refresh is absent,
    // the message is Missing required view with ID: dictBaiduRefresh.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
