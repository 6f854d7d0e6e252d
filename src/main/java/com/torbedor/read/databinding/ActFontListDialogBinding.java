/*
 * Holds typed references to the views of the act_font_list_dialog layout, whose LinearLayout root
 * contains three required children. The inflate overloads create the view tree and hand its root
 * to bind, which checks every child before the constructor stores them in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActFontListDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView backButton;

    @NonNull
    public final RecyclerView fontList;

    @NonNull
    public final LinearLayout themellSkinAndFont;

    /**
     * Stores its arguments without checking them; instances made by bind already have every view
     * verified.
     */
    public ActFontListDialogBinding(@NonNull LinearLayout rootLayout,
                                          @NonNull AppCompatTextView  backButton,
                                          @NonNull RecyclerView fontList,
                                          @NonNull LinearLayout themellSkinAndFont) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.fontList = fontList;
        this.themellSkinAndFont = themellSkinAndFont;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so the inflater returns the layout's own root, which bind
        // expects; parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.act_font_list_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActFontListDialogBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The first absent view sets missingId and breaks out of this block, skipping the return
        // and reaching the throw; checks run in the order back_id, font_list,
        // themell_skin_and_font.
        missingId:
        {
            id = R.id.back_id;
            AppCompatTextView backButton = rootView.findViewById(id);
            if (backButton == null) {
                missingId = "backId";
                break missingId;
            }

            id = R.id.font_list;
            RecyclerView fontList = rootView.findViewById(id);
            if (fontList == null) {
                missingId = "fontList";
                break missingId;
            }

            id = R.id.themell_skin_and_font;
            LinearLayout themellSkinAndFont = rootView.findViewById(id);
            if (themellSkinAndFont == null) {
                missingId = "themellSkinAndFont";
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActFontListDialogBinding((LinearLayout) rootView, backButton, fontList,
                    themellSkinAndFont);
        }
        // The message gives the id's camel-cased name: a missing back_id reports backId, not
        // backButton.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
