/*
 * Binds the guide_read_scroling_remind layout, a LinearLayout root with a single required
 * LinearLayout child, llLeft. The inflate overloads build the tree and pass it to bind, which
 * finds llLeft by id and either returns the holder or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideReadScrolingRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  public GuideReadScrolingRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLeft) {
    this.rootView = rootView;
    this.llLeft = llLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; when attachToParent is true it is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_read_scroling_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ll_left;
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(id);
      if (llLeft == null) {
        missingId = "llLeft";
        break missingId;
      }

      // The root is cast to LinearLayout just like the child, so changing either view's class in
      // the layout surfaces as a ClassCastException.
      return new GuideReadScrolingRemindBinding((LinearLayout) rootView, llLeft);
    }
    // The message can only ever name llLeft, the single bound child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
