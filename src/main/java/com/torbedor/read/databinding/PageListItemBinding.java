package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Typed references to the views of page_list_item. Every field is final and set once; bind()
 * builds an instance only after each lookup returned non-null, while the public constructor checks
 * nothing.
 */
public final class PageListItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * 分割线
     */
    @NonNull
    public final View divider;

    /**
     * 字体名称
     */
    @NonNull
    public final TextView fontNameText;

    /**
     * 选择标识图片
     */
    @NonNull
    public final ImageView selectImage;

    /**
     * 主题皮肤和字体布局
     */
    @NonNull
    public final RelativeLayout themeSkinAndFontLayout;

    /**
     * Instantiates a new Page list item binding.
     *
     * @param rootView               the root view
     * @param divider                the divider
     * @param fontNameText           the font name text
     * @param selectImage            the select image
     * @param themeSkinAndFontLayout the theme skin and font layout
     */
    public PageListItemBinding(@NonNull RelativeLayout rootView,
                               @NonNull View divider,
                               @NonNull TextView fontNameText,
                               @NonNull ImageView selectImage,
                               @NonNull RelativeLayout themeSkinAndFontLayout) {
        // rootLayout is what getRoot() returns, so it must be the view the layout inflated, not
        // the parent it may be added to.
        this.rootLayout = rootView;
        this.divider = divider;
        this.fontNameText = fontNameText;
        this.selectImage = selectImage;
        this.themeSkinAndFontLayout = themeSkinAndFontLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate page list item binding.
     *
     * @param layoutInflater the layout inflater
     * @return the page list item binding
     */
    @NonNull
    public static PageListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate page list item binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the page list item binding
     */
    @NonNull
    public static PageListItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing false and adding the view by hand keeps the returned root as the inflated item
        // rather than the parent, which bind() needs. The parent is still passed so layout params
        // are built for it. With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.page_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind page list item binding.
     *
     * @param rootView the root view
     * @return the page list item binding
     */
    @NonNull
    public static PageListItemBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        // Each step records the name before its lookup, so the exception names the first view that
        // is absent; views after it are not checked.
        missingId:
        {
            missingId = "dividerId";
            View divider = rootView.findViewById(R.id.divider_id);
            if (divider == null) {
                break missingId;
            }

            missingId = "fontNameTxt";
            TextView fontNameText = rootView.findViewById(R.id.font_name_txt);
            if (fontNameText == null) {
                break missingId;
            }

            missingId = "selectId";
            ImageView selectImage = rootView.findViewById(R.id.select_id);
            if (selectImage == null) {
                break missingId;
            }

            missingId = "themellSkinAndFont";
            RelativeLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
            if (themellSkinAndFont == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the layout is not a RelativeLayout.
            return new PageListItemBinding((RelativeLayout) rootView, divider, fontNameText, selectImage,
                    themellSkinAndFont);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
