/*
 * Holds typed references to the views of the booklist_detail_edit_window layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and then hand the new tree to bind;
 * callers holding an already inflated tree call bind directly. bind looks up ten child views by ID
 * in a fixed order and passes them, with the root, to the constructor. If any lookup returns null,
 * binding stops with a NullPointerException that names the view, so bind only returns an instance
 * once every lookup has succeeded.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/** Binding class for layout R.layout.booklist_detail_edit_window. */
public final class BooklistDetailEditWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView filterPromptContent;

  @NonNull
  public final TextView filterPromptTitle;

  /**
   * Bound from R.id.booklist_intruduce_etv. Several fields here drop the booklist_ prefix, but
   * their IDs and the names that bind reports for missing views still carry it.
   */
  @NonNull
  public final EditText intruduceEtv;

  @NonNull
  public final Button nameCancel;

  @NonNull
  public final Button nameComplete;

  @NonNull
  public final EditText nameEtv;

  @NonNull
  public final TextView overplusDescriptionNumber;

  @NonNull
  public final TextView overplusNameNumber;

  @NonNull
  public final LinearLayout contentTopLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores the references as given and checks none of them; only bind confirms that each one was
   * found in the layout.
   */
  public BooklistDetailEditWindowBinding(@NonNull LinearLayout root,
      @NonNull TextView filterPromptContent, @NonNull TextView filterPromptTitle,
      @NonNull EditText intruduceEtv, @NonNull Button nameCancel, @NonNull Button nameComplete,
      @NonNull EditText nameEtv, @NonNull TextView overplusDescriptionNumber,
      @NonNull TextView overplusNameNumber, @NonNull LinearLayout contentTopLl,
      @NonNull TextView titleTv) {
    this.root = root;
    this.filterPromptContent = filterPromptContent;
    this.filterPromptTitle = filterPromptTitle;
    this.intruduceEtv = intruduceEtv;
    this.nameCancel = nameCancel;
    this.nameComplete = nameComplete;
    this.nameEtv = nameEtv;
    this.overplusDescriptionNumber = overplusDescriptionNumber;
    this.overplusNameNumber = overplusNameNumber;
    this.contentTopLl = contentTopLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout params;
    // attaching, if requested, happens afterwards through addView. Asking to attach with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.booklist_detail_edit_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditWindowBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with the name of its binding field.
    int id;
    String missingId;
    // The labeled block runs the lookups in order, and the first null result breaks out past the
    // return, so later IDs are never searched. For example, if booklist_name_etv is absent but
    // every earlier ID is present, the message ends with booklistNameEtv.
    missingId: {
      id = R.id.booklist_filter_prompt_content;
      // findViewById checks the root and then its descendants and returns the first match.
      // Assigning that match to a TextView local throws ClassCastException if a view of another
      // type holds this ID.
      TextView filterPromptContent = rootView.findViewById(id);
      if (filterPromptContent == null) {
        missingId = "booklistFilterPromptContent";
        break missingId;
      }

      id = R.id.booklist_filter_prompt_title;
      TextView filterPromptTitle = rootView.findViewById(id);
      if (filterPromptTitle == null) {
        missingId = "booklistFilterPromptTitle";
        break missingId;
      }

      id = R.id.booklist_intruduce_etv;
      EditText intruduceEtv = rootView.findViewById(id);
      if (intruduceEtv == null) {
        missingId = "booklistIntruduceEtv";
        break missingId;
      }

      id = R.id.booklist_name_cancel;
      Button nameCancel = rootView.findViewById(id);
      if (nameCancel == null) {
        missingId = "booklistNameCancel";
        break missingId;
      }

      id = R.id.booklist_name_complete;
      Button nameComplete = rootView.findViewById(id);
      if (nameComplete == null) {
        missingId = "booklistNameComplete";
        break missingId;
      }

      id = R.id.booklist_name_etv;
      EditText nameEtv = rootView.findViewById(id);
      if (nameEtv == null) {
        missingId = "booklistNameEtv";
        break missingId;
      }

      id = R.id.booklist_overplus_description_number;
      TextView overplusDescriptionNumber = rootView.findViewById(id);
      if (overplusDescriptionNumber == null) {
        missingId = "booklistOverplusDescriptionNumber";
        break missingId;
      }

      id = R.id.booklist_overplus_name_number;
      TextView overplusNameNumber = rootView.findViewById(id);
      if (overplusNameNumber == null) {
        missingId = "booklistOverplusNameNumber";
        break missingId;
      }

      id = R.id.content_top_ll;
      LinearLayout contentTopLl = rootView.findViewById(id);
      if (contentTopLl == null) {
        missingId = "contentTopLl";
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        missingId = "titleTv";
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new BooklistDetailEditWindowBinding((LinearLayout) rootView, filterPromptContent,
          filterPromptTitle, intruduceEtv, nameCancel, nameComplete, nameEtv,
          overplusDescriptionNumber, overplusNameNumber, contentTopLl, titleTv);
    }
    // Can only be reached through a break, and every break sets missingId first. The message
    // carries that name rather than the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
