/*
 * Binds the wifi_sendbook tree: a LinearLayout root with a single-line text view, a button, a text
 * view and a nested LinearLayout, each held as a final field. inflate creates the tree and passes
 * its root to bind. bind finds each child by id and returns a binding only when all four exist, so
 * callers can use every field without null checks. A missing view raises a NullPointerException
 * naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.wifi.SingleLineTextViewEx;
import com.torbedor.read.R;

public final class WifiSendbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SingleLineTextViewEx bookShelfUploadSuccess;

  @NonNull
  public final Button btnCancelOne;

  @NonNull
  public final TextView httpip;

  @NonNull
  public final LinearLayout linWifiConnect;

  public WifiSendbookBinding(@NonNull LinearLayout root,
      @NonNull SingleLineTextViewEx bookShelfUploadSuccess, @NonNull Button btnCancelOne,
      @NonNull TextView httpip, @NonNull LinearLayout linWifiConnect) {
    this.root = root;
    this.bookShelfUploadSuccess = bookShelfUploadSuccess;
    this.btnCancelOne = btnCancelOne;
    this.httpip = httpip;
    this.linWifiConnect = linWifiConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams for the root, and attaching is done by addView below
    // when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.wifi_sendbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSendbookBinding bind(@NonNull View rootView) {
    // Each lookup records the name reported if that view turns out to be missing.
    int id;
    String missingId;
    // The first null lookup breaks to the throw. If the upload-success view resolves but
    // btnCancelOne does not, the message ends in btnCancelOne.
    missingId: {
      id = R.id.book_shelf__wifi_transfer_window__upload_success;
      // The reported name follows the resource id
      // book_shelf__wifi_transfer_window__upload_success, so it differs from the field name
      // bookShelfUploadSuccess.
      missingId = "bookShelfWifiTransferWindowUploadSuccess";
      SingleLineTextViewEx bookShelfUploadSuccess = rootView.findViewById(id);
      if (bookShelfUploadSuccess == null) {
        break missingId;
      }

      id = R.id.btnCancelOne;
      missingId = "btnCancelOne";
      Button btnCancelOne = rootView.findViewById(id);
      if (btnCancelOne == null) {
        break missingId;
      }

      id = R.id.httpip;
      missingId = "httpip";
      TextView httpip = rootView.findViewById(id);
      if (httpip == null) {
        break missingId;
      }

      id = R.id.linWifiConnect;
      missingId = "linWifiConnect";
      LinearLayout linWifiConnect = rootView.findViewById(id);
      if (linWifiConnect == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a LinearLayout.
      return new WifiSendbookBinding((LinearLayout) rootView, bookShelfUploadSuccess, btnCancelOne,
          httpip, linWifiConnect);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
