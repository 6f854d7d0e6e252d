package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Holds the single text view of page_nomore_data_footer_view_item; bind() refuses to build an
 * instance unless that view is found.
 */
public final class PageNomoreDataFooterViewItemBinding implements ViewBinding {
    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * 没有更多数据文本
     */
    @NonNull
    public final TextView endNoMoreDataText;

    /**
     * Instantiates a new Page nomore data footer view item binding.
     *
     * @param rootView          the root view
     * @param endNoMoreDataText the end no more data text
     */
    public PageNomoreDataFooterViewItemBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView endNoMoreDataText) {
        this.rootLayout = rootView;
        this.endNoMoreDataText = endNoMoreDataText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate page nomore data footer view item binding.
     *
     * @param layoutInflater the layout inflater
     * @return the page nomore data footer view item binding
     */
    @NonNull
    public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the inflater builds no layout params for the root, so its layout_
        // attributes take effect only once a container supplies its own.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate page nomore data footer view item binding.
     *
     * @param layoutInflater the layout inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the page nomore data footer view item binding
     */
    @NonNull
    public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Attaching is done separately so the view returned is the footer root itself, which
        // bind() casts; a true flag with a null parent throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.page_nomore_data_footer_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind page nomore data footer view item binding.
     *
     * @param rootView the root view
     * @return the page nomore data footer view item binding
     */
    @NonNull
    public static PageNomoreDataFooterViewItemBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        missingId:
        {
            missingId = "endNoMoreDataText";
            TextView endNoMoreDataText = rootView.findViewById(R.id.end_no_more_data_text);
            if (endNoMoreDataText == null) {
                break missingId;
            }

            // rootView must be a LinearLayout or the cast throws ClassCastException.
            return new PageNomoreDataFooterViewItemBinding((LinearLayout) rootView, endNoMoreDataText);
        }
        // Reached only through break, so missingId always holds the name of the lookup that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
