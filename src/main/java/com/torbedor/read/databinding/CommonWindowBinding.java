/*
 * Wraps the common_window layout, a RelativeLayout root holding a title bar with its own
 * RelativeLayout, a title TextView, a close ImageView and a WindowWebView. inflate produces the
 * root and bind resolves the four children in order, throwing at the first one missing. The
 * resulting final fields give callers direct access to the close button, title and web view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookCityWindow.WindowWebView;
import com.torbedor.read.R;

public final class CommonWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final RelativeLayout rlWindowTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WindowWebView windowWebview;

  public CommonWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWindowClose, @NonNull RelativeLayout rlWindowTitle,
      @NonNull TextView tvTitle, @NonNull WindowWebView windowWebview) {
    this.rootView = rootView;
    this.ivWindowClose = ivWindowClose;
    this.rlWindowTitle = rlWindowTitle;
    this.tvTitle = tvTitle;
    this.windowWebview = windowWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the RelativeLayout root instead of the parent. The optional
    // addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.common_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWindowBinding bind(@NonNull View rootView) {
    // Each lookup is checked before the next one, so the exception names only the first absent
    // view.
    ImageView ivWindowClose = rootView.findViewById(R.id.iv_window_close);
    if (ivWindowClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("ivWindowClose"));
    }

    RelativeLayout rlWindowTitle = rootView.findViewById(R.id.rl_window_title);
    if (rlWindowTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("rlWindowTitle"));
    }

    // Unlike its neighbours, tv_title is read from another package's R class. The lookup only
    // finds the title when that constant equals the title view's id in common_window.
    TextView tvTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }

    // Assigning to WindowWebView makes a view of any other class under window_webview fail with
    // ClassCastException here.
    WindowWebView windowWebview = rootView.findViewById(R.id.window_webview);
    if (windowWebview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("windowWebview"));
    }

    // rootView and rlWindowTitle are both RelativeLayouts, so their positions in this call must
    // follow the constructor's parameter order.
    return new CommonWindowBinding((RelativeLayout) rootView, ivWindowClose, rlWindowTitle,
        tvTitle, windowWebview);
  }
}
