/*
 * Holds typed references to every view of the read_highlight_menu layout. Its root is a
 * DictHighlightLinearLayout, and a second, nested DictHighlightLinearLayout is bound separately as
 * layoutReadHightMid. Callers inflate either detached or with a parent, and both paths end in
 * bind. bind resolves thirteen child views by ID, throws at the first one missing, and only then
 * casts the root. Every field is final and set only in the constructor, so a binding keeps
 * pointing at the views it was built with; fresh views need a fresh inflate.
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

import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.read.R;

public final class ReadHighlightMenuBinding implements ViewBinding {
    /**
     * This is the same object getRoot returns. bind casts whatever view it is given to this type,
     * so a root of any other class fails with a ClassCastException.
     */
    @NonNull
    public final DictHighlightLinearLayout rootView;

    @NonNull
    public final ScrollView dictScroll;

    @NonNull
    public final ImageView imgReadHighlightClear;

    @NonNull
    public final LinearLayout layoutDict;

    /**
     * A nested layout of the same custom type as the root, distinct from rootView and found by its
     * own ID.
     */
    @NonNull
    public final DictHighlightLinearLayout layoutReadHightMid;

    /**
     * Declared as ImageView even though it shares the tex prefix with the TextView fields. The
     * assignment in bind checks that type, so the layout element must be an ImageView or a
     * subclass, or a ClassCastException follows.
     */
    @NonNull
    public final ImageView texReadHighlightBlue;

    @NonNull
    public final TextView texReadHighlightCopy;

    @NonNull
    public final TextView texReadHighlightCorrect;

    @NonNull
    public final TextView texReadHighlightGoogle;

    /**
     * The blue, green, orange and purple entries are all ImageViews, while copy, correct, note and
     * share are TextViews; a change of element type in the layout must be matched here.
     */
    @NonNull
    public final ImageView texReadHighlightGreen;

    @NonNull
    public final TextView texReadHighlightNote;

    @NonNull
    public final ImageView texReadHighlightOrange;

    @NonNull
    public final ImageView texReadHighlightPurple;

    @NonNull
    public final TextView texReadHighlightShare;

    /**
     * Stores the references exactly as given, without checks; going through bind is what
     * guarantees that none of them is null.
     */
    public ReadHighlightMenuBinding(@NonNull DictHighlightLinearLayout rootView, @NonNull ScrollView dictScroll, @NonNull ImageView imgReadHighlightClear, @NonNull LinearLayout layoutDict, @NonNull DictHighlightLinearLayout layoutReadHightMid, @NonNull ImageView texReadHighlightBlue, @NonNull TextView texReadHighlightCopy, @NonNull TextView texReadHighlightCorrect, @NonNull TextView texReadHighlightGoogle, @NonNull ImageView texReadHighlightGreen, @NonNull TextView texReadHighlightNote, @NonNull ImageView texReadHighlightOrange, @NonNull ImageView texReadHighlightPurple, @NonNull TextView texReadHighlightShare) {
        this.rootView = rootView;
        this.dictScroll = dictScroll;
        this.imgReadHighlightClear = imgReadHighlightClear;
        this.layoutDict = layoutDict;
        this.layoutReadHightMid = layoutReadHightMid;
        this.texReadHighlightBlue = texReadHighlightBlue;
        this.texReadHighlightCopy = texReadHighlightCopy;
        this.texReadHighlightCorrect = texReadHighlightCorrect;
        this.texReadHighlightGoogle = texReadHighlightGoogle;
        this.texReadHighlightGreen = texReadHighlightGreen;
        this.texReadHighlightNote = texReadHighlightNote;
        this.texReadHighlightOrange = texReadHighlightOrange;
        this.texReadHighlightPurple = texReadHighlightPurple;
        this.texReadHighlightShare = texReadHighlightShare;
    }

    /**
     * The return type is narrowed from View to DictHighlightLinearLayout, so callers get the
     * custom type without a cast.
     */
    @NonNull
    @Override
    public DictHighlightLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still applies the root's layout attributes
        // for that parent type; adding the view afterwards keeps attachment under the caller's
        // flag.
        View root = inflater.inflate(R.layout.read_highlight_menu, parent, false);

        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadHighlightMenuBinding bind(@NonNull View rootView) {

        // missingId carries the camel-case field name into the exception. The checks run in
        // declaration order, so when several views are absent only the first is reported.
        String missingId;
        // findViewById searches rootView and all of its descendants, so these children may sit at
        // any depth below the root.
        final ScrollView dictScroll = rootView.findViewById(R.id.dict_scroll);
        if (dictScroll == null) {
            missingId = "dictScroll";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView imgReadHighlightClear = rootView.findViewById(R.id.img_read_highlight_clear);
        if (imgReadHighlightClear == null) {
            missingId = "imgReadHighlightClear";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final LinearLayout layoutDict = rootView.findViewById(R.id.layout_dict);
        if (layoutDict == null) {
            missingId = "layoutDict";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The ID spelling layout_read_hight_mid must match the layout exactly, or this check
        // throws and reports layoutReadHightMid.
        final DictHighlightLinearLayout layoutReadHightMid = rootView.findViewById(R.id.layout_read_hight_mid);
        if (layoutReadHightMid == null) {
            missingId = "layoutReadHightMid";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView texReadHighlightBlue = rootView.findViewById(R.id.tex_read_highlight_blue);
        if (texReadHighlightBlue == null) {
            missingId = "texReadHighlightBlue";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView texReadHighlightCopy = rootView.findViewById(R.id.tex_read_highlight_copy);
        if (texReadHighlightCopy == null) {
            missingId = "texReadHighlightCopy";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView texReadHighlightCorrect = rootView.findViewById(R.id.tex_read_highlight_correct);
        if (texReadHighlightCorrect == null) {
            missingId = "texReadHighlightCorrect";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView texReadHighlightGoogle = rootView.findViewById(R.id.tex_read_highlight_google);
        if (texReadHighlightGoogle == null) {
            missingId = "texReadHighlightGoogle";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView texReadHighlightGreen = rootView.findViewById(R.id.tex_read_highlight_green);
        if (texReadHighlightGreen == null) {
            missingId = "texReadHighlightGreen";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView texReadHighlightNote = rootView.findViewById(R.id.tex_read_highlight_note);
        if (texReadHighlightNote == null) {
            missingId = "texReadHighlightNote";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView texReadHighlightOrange = rootView.findViewById(R.id.tex_read_highlight_orange);
        if (texReadHighlightOrange == null) {
            missingId = "texReadHighlightOrange";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final ImageView texReadHighlightPurple = rootView.findViewById(R.id.tex_read_highlight_purple);
        if (texReadHighlightPurple == null) {
            missingId = "texReadHighlightPurple";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        final TextView texReadHighlightShare = rootView.findViewById(R.id.tex_read_highlight_share);
        if (texReadHighlightShare == null) {
            missingId = "texReadHighlightShare";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root cast comes only after every child lookup has succeeded, so a missing child is
        // reported before a wrong root type.
        return new ReadHighlightMenuBinding((DictHighlightLinearLayout) rootView, dictScroll, imgReadHighlightClear, layoutDict, layoutReadHightMid, texReadHighlightBlue, texReadHighlightCopy, texReadHighlightCorrect, texReadHighlightGoogle, texReadHighlightGreen, texReadHighlightNote, texReadHighlightOrange, texReadHighlightPurple, texReadHighlightShare);
    }
}
