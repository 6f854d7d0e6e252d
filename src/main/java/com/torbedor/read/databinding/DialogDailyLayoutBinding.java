/*
 * Binds the views of the dialog_daily_layout layout to typed fields. The inflate overloads build
 * the view tree from that layout and hand its root to bind. bind looks up four child views by id
 * and returns them, with the root, in one holder whose fields are all final. The root must be a
 * FrameLayout, and every looked-up view must exist, or bind throws before any holder is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.RoundedImageView;
import com.torbedor.read.R;

public final class DialogDailyLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnContent;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final RoundedImageView image;

  public DialogDailyLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView btnContent,
      @NonNull ImageView close, @NonNull TextView content, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.btnContent = btnContent;
    this.close = close;
    this.content = content;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a non-null parent only supplies layout params, so bind
    // always receives the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_daily_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailyLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first view not found records its field name and breaks
    // out of this block to the throw. If both close and image were missing, the message would name
    // only close.
    missingId: {
      id = R.id.btn_content;
      TextView btnContent = rootView.findViewById(id);
      if (btnContent == null) {
        missingId = "btnContent";
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        missingId = "close";
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        missingId = "content";
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with a ClassCastException.
      return new DialogDailyLayoutBinding((FrameLayout) rootView, btnContent, close, content,
          image);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
