/*
 * Binds the spcial_recommond_book_fragment layout to typed fields: a text view, a progress bar, a
 * recycler view, a title bar, and a nested StoreOnlineErrorBinding for the view found at
 * store_loading_error. inflate builds the tree from the layout and passes its root to bind. bind
 * resolves every id through the storyaholic R class and throws on the first view it cannot find,
 * naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * <p>View binding for the spcial_recommond_book_fragment layout.</p>
 *
 * @apiNote Use {@link SpcialRecommondBookFragmentBinding#inflate(LayoutInflater)}
 * or {@link SpcialRecommondBookFragmentBinding#bind(View)} to create instance.
 */
public final class SpcialRecommondBookFragmentBinding implements ViewBinding {

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final RecyclerView rvContainer;

    /**
     * Unlike the other fields, this holds a binding built over a found view, not the view itself.
     */
    @NonNull
    public final StoreOnlineErrorBinding storeOnlineError;

    @NonNull
    public final ZYTitleBar zyTitle;

    @NonNull
    public final ConstraintLayout rootLayout;

    public SpcialRecommondBookFragmentBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView emptyView, @NonNull MaterialProgressBar loadingProgress, @NonNull RecyclerView rvContainer, @NonNull StoreOnlineErrorBinding storeOnlineError, @NonNull ZYTitleBar zyTitle) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.loadingProgress = loadingProgress;
        this.rvContainer = rvContainer;
        this.storeOnlineError = storeOnlineError;
        this.zyTitle = zyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpcialRecommondBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpcialRecommondBookFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from com.torbedor.read.R, while every id in bind comes from the
        // storyaholic R class; those ids must match the ones in this layout, or bind throws. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.spcial_recommond_book_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpcialRecommondBookFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records the binding name of the first missing view for the error message.
        String missingId;
        missingId: {
            TextView emptyView = rootView.findViewById(com.torbedor.read.storyaholic.R.id.empty_view);
            if (emptyView == null) {
                missingId = "emptyView";
                break missingId;
            }

            MaterialProgressBar loadingProgress = rootView.findViewById(com.torbedor.read.storyaholic.R.id.loading_progress);
            if (loadingProgress == null) {
                missingId = "loadingProgress";
                break missingId;
            }

            RecyclerView rvContainer = rootView.findViewById(com.torbedor.read.storyaholic.R.id.rv_container);
            if (rvContainer == null) {
                missingId = "rvContainer";
                break missingId;
            }

            // The recorded name follows the id (storeLoadingError), while the field is
            // storeOnlineError, so the error message and the field name differ for this view.
            View storeLoadingError = rootView.findViewById(com.torbedor.read.storyaholic.R.id.store_loading_error);
            if (storeLoadingError == null) {
                missingId = "storeLoadingError";
                break missingId;
            }
            // The nested binding is built before zy_title is checked; if zy_title is missing, this
            // binding is discarded and the exception names zyTitle.
            StoreOnlineErrorBinding binding_storeOnlineError = StoreOnlineErrorBinding.bind(storeLoadingError);

            ZYTitleBar zyTitle = rootView.findViewById(com.torbedor.read.storyaholic.R.id.zy_title);
            if (zyTitle == null) {
                missingId = "zyTitle";
                break missingId;
            }

            // The cast needs the layout's root element to be a ConstraintLayout; otherwise a
            // ClassCastException is thrown after all lookups have already succeeded.
            return new SpcialRecommondBookFragmentBinding((ConstraintLayout) rootView, emptyView,
                    loadingProgress, rvContainer, binding_storeOnlineError, zyTitle);
        }
        // Reached only through a break, with missingId naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
