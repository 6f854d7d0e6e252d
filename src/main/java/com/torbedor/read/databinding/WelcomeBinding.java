/*
 * Binds the welcome layout to typed fields: a FrameLayout root, a FragmentContainerView and a
 * second FrameLayout with id native_ad_root. inflate inflates the layout detached, optionally adds
 * the root to the parent, and passes it to bind. bind resolves both children by id and either
 * returns a binding or throws naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelcomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout nativeAdRoot;

  public WelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the welcome root itself; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    // If attachToParent is true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // On the first missing child view, missingId holds the name reported in the exception.
    int id;
    String missingId;
    missingId: {
      // Lookup order decides the message: if both children are missing, only "fragmentContainer"
      // is reported.
      id = R.id.fragment_container;
      missingId = "fragmentContainer";
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_root;
      missingId = "nativeAdRoot";
      // findViewById searches the whole subtree, so this view need not be a direct child of the
      // root.
      FrameLayout nativeAdRoot = rootView.findViewById(id);
      if (nativeAdRoot == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new WelcomeBinding((FrameLayout) rootView, fragmentContainer, nativeAdRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
