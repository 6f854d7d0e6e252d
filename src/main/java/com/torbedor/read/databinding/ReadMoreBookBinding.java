/*
 * Exposes the four named child views of the read_more_book layout, plus its RelativeLayout root,
 * as final typed fields. inflate creates the tree and hands the root to bind, which finds each
 * child in order and throws on the first one absent, so returned instances hold no nulls.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMoreBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cuiSId;

  @NonNull
  public final TextView moreBook;

  @NonNull
  public final Button moreGoodBookId;

  @NonNull
  public final TextView weixinShare;

  /**
   * Assigns the views unchecked; bind is the path that guarantees they are present.
   */
  public ReadMoreBookBinding(@NonNull RelativeLayout rootView, @NonNull TextView cuiSId,
      @NonNull TextView moreBook, @NonNull Button moreGoodBookId, @NonNull TextView weixinShare) {
    this.rootView = rootView;
    this.cuiSId = cuiSId;
    this.moreBook = moreBook;
    this.moreGoodBookId = moreGoodBookId;
    this.weixinShare = weixinShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.read_more_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMoreBookBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs; a missing view breaks out to the throw.
    String missingId;
    missingId: {
      missingId = "cuiSId";
      TextView cuiSId = rootView.findViewById(R.id.cui_s_id);
      if (cuiSId == null) {
        break missingId;
      }

      missingId = "moreBook";
      TextView moreBook = rootView.findViewById(R.id.more_book);
      if (moreBook == null) {
        break missingId;
      }

      missingId = "moreGoodBookId";
      // A view under more_good_book_id that is not a Button fails this assignment with
      // ClassCastException.
      Button moreGoodBookId = rootView.findViewById(R.id.more_good_book_id);
      if (moreGoodBookId == null) {
        break missingId;
      }

      missingId = "weixinShare";
      TextView weixinShare = rootView.findViewById(R.id.weixin_share);
      if (weixinShare == null) {
        break missingId;
      }

      // Needs the passed root to be a RelativeLayout, or this cast throws ClassCastException.
      return new ReadMoreBookBinding((RelativeLayout) rootView, cuiSId, moreBook, moreGoodBookId,
          weixinShare);
    }
    // For a missing weixin_share the message reads "Missing required view with ID: weixinShare".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
