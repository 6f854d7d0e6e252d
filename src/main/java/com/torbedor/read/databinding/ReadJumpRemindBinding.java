/*
 * Binds the read_jump_remind layout: a LinearLayout root with two text views and one image view,
 * all reached by ID. Both inflate overloads route through bind, which checks the three children in
 * a fixed order before casting the root, so a binding it returns holds no null views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadJumpRemindBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView readChapCurrJump;

    @NonNull
    public final TextView readChapName;

    @NonNull
    public final ImageView readJumpReset;

    /**
     * Stores the references unchecked; only bind verifies them first.
     */
    public ReadJumpRemindBinding(@NonNull LinearLayout rootView, @NonNull TextView readChapCurrJump, @NonNull TextView readChapName, @NonNull ImageView readJumpReset) {
        this.rootView = rootView;
        this.readChapCurrJump = readChapCurrJump;
        this.readChapName = readChapName;
        this.readJumpReset = readJumpReset;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent; the caller must add getRoot to a container before the
        // view is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used to build layout params while attachment waits for the flag. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.read_jump_remind, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadJumpRemindBinding bind(@NonNull View rootView) {

        // missingId carries the field name into the exception; the checks stop at the first absent
        // view.
        String missingId;
        // The resource IDs mix cases, as in read_chap_currJump and read_chap_Name, and the lookup
        // needs these exact R.id names, while the error messages use the camel-case field names.
        final TextView readChapCurrJump = rootView.findViewById(R.id.read_chap_currJump);
        if (readChapCurrJump == null) {
            missingId = "readChapCurrJump";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView readChapName = rootView.findViewById(R.id.read_chap_Name);
        if (readChapName == null) {
            missingId = "readChapName";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView readJumpReset = rootView.findViewById(R.id.read_jump_reset);
        if (readJumpReset == null) {
            missingId = "readJumpReset";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout; any other class fails this cast after all three
        // children have been found.
        return new ReadJumpRemindBinding((LinearLayout) rootView, readChapCurrJump, readChapName, readJumpReset);
    }
}
