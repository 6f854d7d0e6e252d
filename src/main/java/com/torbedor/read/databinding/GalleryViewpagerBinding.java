/*
 * Binds the gallery pager layout: a GalleryRelativeLayout root holding a GalleryViewPager and a
 * bottom panel with title, index, count and content text plus download and share icons. inflate
 * builds the tree from gallery_viewpager and hands its root to bind, which resolves each of the
 * nine child views by ID before constructing the binding. If any child is absent, a
 * NullPointerException naming it stops the process, so a binding that is returned has every field
 * set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.GalleryRelativeLayout;
import com.torbedor.iReader.read.ui.GalleryViewPager;
import com.torbedor.read.R;

/**
 * The names reported on failure are these field names, such as galleryBottomScrollview, not the
 * raw resource IDs such as gallery_bottom_scrollview.
 */
public final class GalleryViewpagerBinding implements ViewBinding {
  @NonNull
  public final GalleryRelativeLayout rootView;

  @NonNull
  public final TextView galleryBottomContent;

  @NonNull
  public final TextView galleryBottomCount;

  @NonNull
  public final ImageView galleryBottomDownload;

  @NonNull
  public final TextView galleryBottomIndex;

  @NonNull
  public final LinearLayout galleryBottomLl;

  @NonNull
  public final ScrollView galleryBottomScrollview;

  @NonNull
  public final ImageView galleryBottomShare;

  @NonNull
  public final TextView galleryBottomTitle;

  @NonNull
  public final GalleryViewPager galleryViewpager;

  /**
   * Takes views that were already found and performs no checks, which is why callers normally go
   * through bind or inflate.
   */
  public GalleryViewpagerBinding(@NonNull GalleryRelativeLayout rootView,
      @NonNull TextView galleryBottomContent, @NonNull TextView galleryBottomCount,
      @NonNull ImageView galleryBottomDownload, @NonNull TextView galleryBottomIndex,
      @NonNull LinearLayout galleryBottomLl, @NonNull ScrollView galleryBottomScrollview,
      @NonNull ImageView galleryBottomShare, @NonNull TextView galleryBottomTitle,
      @NonNull GalleryViewPager galleryViewpager) {
    this.rootView = rootView;
    this.galleryBottomContent = galleryBottomContent;
    this.galleryBottomCount = galleryBottomCount;
    this.galleryBottomDownload = galleryBottomDownload;
    this.galleryBottomIndex = galleryBottomIndex;
    this.galleryBottomLl = galleryBottomLl;
    this.galleryBottomScrollview = galleryBottomScrollview;
    this.galleryBottomShare = galleryBottomShare;
    this.galleryBottomTitle = galleryBottomTitle;
    this.galleryViewpager = galleryViewpager;
  }

  @Override
  @NonNull
  public GalleryRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params come from defaults rather than from a
   * container.
   */
  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so the root's layout params
    // can be derived from it.
    View root = inflater.inflate(R.layout.gallery_viewpager, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryViewpagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Each break leaves this block with missingId naming the lookup that failed; the return runs
    // only when all nine lookups succeed.
    missingId: {
      missingId = "galleryBottomContent";
      TextView galleryBottomContent = rootView.findViewById(R.id.gallery_bottom_content);
      if (galleryBottomContent == null) {
        break missingId;
      }

      missingId = "galleryBottomCount";
      TextView galleryBottomCount = rootView.findViewById(R.id.gallery_bottom_count);
      if (galleryBottomCount == null) {
        break missingId;
      }

      missingId = "galleryBottomDownload";
      ImageView galleryBottomDownload = rootView.findViewById(R.id.gallery_bottom_download);
      if (galleryBottomDownload == null) {
        break missingId;
      }

      missingId = "galleryBottomIndex";
      TextView galleryBottomIndex = rootView.findViewById(R.id.gallery_bottom_index);
      if (galleryBottomIndex == null) {
        break missingId;
      }

      missingId = "galleryBottomLl";
      LinearLayout galleryBottomLl = rootView.findViewById(R.id.gallery_bottom_ll);
      if (galleryBottomLl == null) {
        break missingId;
      }

      // findViewById searches every descendant of rootView, so these container lookups pass
      // whatever the nesting, provided each ID occurs somewhere under the root.
      missingId = "galleryBottomScrollview";
      ScrollView galleryBottomScrollview = rootView.findViewById(R.id.gallery_bottom_scrollview);
      if (galleryBottomScrollview == null) {
        break missingId;
      }

      missingId = "galleryBottomShare";
      ImageView galleryBottomShare = rootView.findViewById(R.id.gallery_bottom_share);
      if (galleryBottomShare == null) {
        break missingId;
      }

      missingId = "galleryBottomTitle";
      TextView galleryBottomTitle = rootView.findViewById(R.id.gallery_bottom_title);
      if (galleryBottomTitle == null) {
        break missingId;
      }

      missingId = "galleryViewpager";
      GalleryViewPager galleryViewpager = rootView.findViewById(R.id.gallery_viewpager);
      if (galleryViewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a GalleryRelativeLayout; any other type throws a
      // ClassCastException after all lookups have already succeeded.
      return new GalleryViewpagerBinding((GalleryRelativeLayout) rootView, galleryBottomContent,
          galleryBottomCount, galleryBottomDownload, galleryBottomIndex, galleryBottomLl,
          galleryBottomScrollview, galleryBottomShare, galleryBottomTitle, galleryViewpager);
    }
    // Example: if gallery_bottom_share is absent, the six lookups before it succeed, the two after
    // it never run, and the message ends with galleryBottomShare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
