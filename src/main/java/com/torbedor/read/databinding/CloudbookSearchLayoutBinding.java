/*
 * Binds a search layout whose LinearLayout root holds a ListView of results and a prompt text.
 * bind finds the list first and then the prompt, and throws naming whichever is missing first.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudbookSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView searchList;

  @NonNull
  public final TextView prompt;

  public CloudbookSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ListView searchList, @NonNull TextView prompt) {
    this.rootView = rootView;
    this.searchList = searchList;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudbookSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.cloudbook_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudbookSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.cloudBookSearchList;
      missingId = "cloudBookSearchList";
      ListView searchList = rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      // The reported name follows the ID, not the field. A missing tv_prompt yields "tvPrompt",
      // although the field is called prompt.
      id = R.id.tv_prompt;
      missingId = "tvPrompt";
      TextView prompt = rootView.findViewById(id);
      if (prompt == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout for the cast to
      // hold.
      return new CloudbookSearchLayoutBinding((LinearLayout) rootView, searchList, prompt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
