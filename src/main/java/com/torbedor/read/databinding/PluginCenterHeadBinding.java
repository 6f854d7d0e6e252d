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

/**
 * Binding for plugin_center_head: an icon and a text under a LinearLayout root.
 */
public final class PluginCenterHeadBinding implements ViewBinding {
    /**
     * Returned by getRoot(); must be the inflated root, not a parent.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * 插件图片
     */
    @NonNull
    public final ImageView pluginIcon;

    /**
     * 插件文本
     */
    @NonNull
    public final TextView pluginText;

    /**
     * Fields are stored as given; only bind() ensures neither view is null.
     */
    public PluginCenterHeadBinding(@NonNull LinearLayout rootView,
                                   @NonNull ImageView pluginIcon,
                                   @NonNull TextView pluginText) {
        this.rootLayout = rootView;
        this.pluginIcon = pluginIcon;
        this.pluginText = pluginText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflate plugin center head binding.
     *
     * @param inflater the inflater
     * @return the plugin center head binding
     */
    @NonNull
    public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and gets no layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate plugin center head binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the plugin center head binding
     */
    @NonNull
    public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflate unattached, then add by hand, so bind() receives the layout root; a null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.plugin_center_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind plugin center head binding.
     *
     * @param rootView the root view
     * @return the plugin center head binding
     */
    @NonNull
    public static PluginCenterHeadBinding bind(@NonNull View rootView) {
        // Holds the name of the view being looked up, reported if it is missing
        String missingId;
        // plugin_iv is checked before plugin_tv, so if both are absent only pluginIv is reported.
        missingId:
        {
            missingId = "pluginIv";
            ImageView pluginIcon = rootView.findViewById(R.id.plugin_iv);
            if (pluginIcon == null) {
                break missingId;
            }

            missingId = "pluginTv";
            TextView pluginText = rootView.findViewById(R.id.plugin_tv);
            if (pluginText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new PluginCenterHeadBinding((LinearLayout) rootView, pluginIcon, pluginText);
        }
        // missingId holds the name of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
