/*
 * Binds online_loading_prompt_view: a LinearLayout root and five children found by id, namely two
 * TextViews, two LinearLayouts and an ImageView. inflate creates the tree and hands it to bind,
 * which runs five lookups in a fixed order. bind returns the binding only if each lookup succeeds,
 * and otherwise throws with the first missing view's id-based name.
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

public final class OnlineLoadingPromptViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView loadingText;

    /**
     * Found by id default_loading_text1 and reported as defaultLoadingText1 when missing, not as
     * loadingSubText.
     */
    @NonNull
    public final TextView loadingSubText;

    @NonNull
    public final LinearLayout loadMore;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout reConnection;

    public OnlineLoadingPromptViewBinding(@NonNull LinearLayout root,
            @NonNull TextView loadingText, @NonNull TextView loadingSubText,
            @NonNull LinearLayout loadMore, @NonNull ImageView image,
            @NonNull LinearLayout reConnection) {
        this.root = root;
        this.loadingText = loadingText;
        this.loadingSubText = loadingSubText;
        this.loadMore = loadMore;
        this.image = image;
        this.reConnection = reConnection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given; attachToParent true with a null parent
        // fails in addView.
        View root = inflater.inflate(R.layout.online_loading_prompt_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnlineLoadingPromptViewBinding bind(@NonNull View rootView) {
        // Records the binding name of the first required view that is missing
        String missingId;
        // The first null breaks to the throw, so with both loadMore and reConnection missing, the
        // message names loadMore.
        missingId: {
            TextView loadingText = rootView.findViewById(R.id.default_loading_text);
            if (loadingText == null) {
                missingId = "defaultLoadingText";
                break missingId;
            }

            TextView loadingSubText = rootView.findViewById(R.id.default_loading_text1);
            if (loadingSubText == null) {
                missingId = "defaultLoadingText1";
                break missingId;
            }

            // loadMore and reConnection are already camel case, so the reported name matches the
            // id.
            LinearLayout loadMore = rootView.findViewById(R.id.loadMore);
            if (loadMore == null) {
                missingId = "loadMore";
                break missingId;
            }

            // The id's double underscore is dropped in the reported name
            // onlineLoadingPromptViewImage.
            ImageView image = rootView.findViewById(R.id.online_loading_prompt_view__image);
            if (image == null) {
                missingId = "onlineLoadingPromptViewImage";
                break missingId;
            }

            LinearLayout reConnection = rootView.findViewById(R.id.reConnection);
            if (reConnection == null) {
                missingId = "reConnection";
                break missingId;
            }

            // Throws ClassCastException when rootView is not a LinearLayout, even after all five
            // lookups succeed.
            return new OnlineLoadingPromptViewBinding((LinearLayout) rootView, loadingText,
                    loadingSubText, loadMore, image, reConnection);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
