/*
 * A Resources subclass that serves a fixed set of resource ids from a separately loaded skin
 * package and leaves every other id to the host resources. The first skinned lookup calls
 * ensureSkinLoaded. That method builds an AssetManager over the skin file for the configured
 * reader skin and wraps it in skinResources. To translate an id, getSkinResourceId takes the host
 * id's full resource name, swaps in a fixed package name, and looks that name up in the skin. If
 * any step of a skinned lookup throws, the overridden getters return the host resource.
 */
package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashSet;

/**
 * Only ids in skinResourceIds are redirected, and only through the getters overridden here.
 */
public class IreaderResource extends Resources {
    /**
     * Set by the constructor and returned by getSkinName. The skin that actually gets loaded is
     * chosen from the general config, not from this field.
     */
    public String skinName = null;
    /**
     * Null until the first skinned lookup; after that it holds the skin package's resources.
     */
    public Resources skinResources = null;
    /**
     * A static set shared by all instances. Adding an id here is what makes the overridden getters
     * try the skin first.
     */
    public static HashSet<Integer> skinResourceIds = new HashSet<Integer>();

    static {
        // A HashSet keeps one entry per id, so adding R.drawable.cover again further down changes
        // nothing.
        skinResourceIds.add(R.drawable.cover);
        skinResourceIds.add(R.drawable.shape_bg_shelf_folder);


        skinResourceIds.add(R.drawable.bookshelf_bg);
        skinResourceIds.add(R.drawable.bookshelf_dock);
        skinResourceIds.add(R.drawable.bookshelf_header_logo);
        skinResourceIds.add(R.drawable.bookshelf_header_shadow);
        skinResourceIds.add(R.drawable.bookshelf_layer_center);
        skinResourceIds.add(R.drawable.bookshelf_menu_open);
        skinResourceIds.add(R.drawable.bookshelf_sidebar_icon);
        skinResourceIds.add(R.drawable.cover);
        skinResourceIds.add(R.drawable.cover_default_new);
        skinResourceIds.add(R.drawable.ic_cover_plus);
        skinResourceIds.add(R.dimen.bookshelf_dock_yoffset);
        skinResourceIds.add(R.color.bookshelf__header_view__text_color_normal);
        // 书架头部颜色调整
        skinResourceIds.add(R.drawable.bookshelf_search_icon);
        skinResourceIds.add(R.color.book_shelf_head_bookname_color);
        skinResourceIds.add(R.color.book_shelf_head_bookcontent_color);
        skinResourceIds.add(R.drawable.bksh_head_recommend_default);
        skinResourceIds.add(R.drawable.recommend_adv_default_background);
        skinResourceIds.add(R.color.book_shelf_head_loading_color);
        skinResourceIds.add(R.drawable.bookshelf_sort_icon);

    }


    public IreaderResource(AssetManager assets, DisplayMetrics metrics, Configuration config, String skinName) {
        super(assets, metrics, config);
        this.skinName = skinName;
    }


    /**
     * Builds the skin directory followed by the skin name, "/" and "zy.skin". For a skin named "A"
     * the result is skinsDir() + "A/zy.skin".
     */
    public static String getSkinApkPath(String skinName) {
        StringBuffer sb = new StringBuffer();
        sb.append(PATH.skinsDir())
                .append(skinName)
                .append("/")
                .append("zy.skin");
        return sb.toString();
    }


    /**
     * Converts a host id into the skin package's id for the same type and name. It throws
     * NotFoundException when either id is 0, and the callers catch that and fall back to the host
     * resource.
     */
    private int getSkinResourceId(int id) throws NotFoundException {
        if (id == 0) {
            throw new NotFoundException("resource id is 0");
        }

        // The name is looked up through the application's own Resources, so it has the form
        // "package:type/name".
        String resname = IreaderApplication.getInstance().getApplicationContext().getResources().getResourceName(id);
        try {
            // Only the package part is swapped, so "host.pkg:drawable/cover" becomes "<fixed
            // package>:drawable/cover".
            resname = resname.replace(APP.getAppContext().getPackageName(), "com.chaozh.iReaderFree");
        } catch (Exception e) {
        }

        // The name is fully qualified, so the type and package arguments can be null.
        int skinId = skinResources.getIdentifier(resname, null, null);
        if (skinId == 0) {
            throw new NotFoundException("skin resource id is 0");
        }
        return skinId;

    }

    @Override
    public int getColor(int id) throws NotFoundException {
        // Ids outside the skin set skip the skin entirely and never trigger loading it.
        if (!skinResourceIds.contains(id)) {
            return super.getColor(id);
        }

        // Loading the skin, translating the id and looking it up all fail into the same catch,
        // which falls through to the host color.
        try {
            ensureSkinLoaded();
            return skinResources.getColor(getSkinResourceId(id));
        } catch (Exception e) {
        }
        return super.getColor(id);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        if (!skinResourceIds.contains(id)) {
            return super.getColorStateList(id);
        }

        try {
            ensureSkinLoaded();
            return skinResources.getColorStateList(getSkinResourceId(id));
        } catch (Exception e) {
        }
        return super.getColorStateList(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        if (!skinResourceIds.contains(id)) {
            return super.getDimensionPixelOffset(id);
        }

        try {
            ensureSkinLoaded();
            return skinResources.getDimensionPixelOffset(getSkinResourceId(id));
        } catch (Exception e) {
        }
        return super.getDimensionPixelOffset(id);
    }

    /**
     * Same routing as getColor. The difference is that failures print their stack trace before
     * falling back to the host drawable.
     */
    @Override
    public Drawable getDrawable(int id) throws NotFoundException {

        if (!skinResourceIds.contains(id)) {
            return super.getDrawable(id);
        }

        if (id == 0) {
            return null;
        }
        try {
            ensureSkinLoaded();
            return skinResources.getDrawable(getSkinResourceId(id));
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }

        return super.getDrawable(id);
    }

    /**
     * Unlike getDrawable, the id is passed to the skin package untranslated, so it must already be
     * a skin id, for example one from getResourceIdentifier. Returns null for 0 or on any failure,
     * never the host drawable.
     */
    public Drawable getResourceDrawable(int id) throws NotFoundException {
        if (id == 0) {
            return null;
        }
        try {
            ensureSkinLoaded();
            return skinResources.getDrawable(id);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Looks the name up in the skin package itself and returns 0 if the skin cannot be loaded or
     * the lookup throws.
     */
    public int getResourceIdentifier(String name, String defType, String defPackage) {
        try {
            ensureSkinLoaded();
            return skinResources.getIdentifier(name, defType, defPackage);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getSkinName() {
        return skinName;
    }

    /**
     * Same routing as getColor: a skinned id is read from the skin package, and the host stream is
     * opened when that fails.
     */
    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        if (!skinResourceIds.contains(id)) {
            return super.openRawResource(id, value);
        }

        try {
            ensureSkinLoaded();
            return skinResources.openRawResource(getSkinResourceId(id), value);
        } catch (Exception e) {
        }

        return super.openRawResource(id, value);
    }

    /**
     * Keeps the skin resources in step with the host configuration. The null check covers the case
     * where the skin has not been loaded yet.
     */
    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        super.updateConfiguration(config, metrics);

        if (null != skinResources) {
            skinResources.updateConfiguration(config, metrics);
        }
    }

    /**
     * Runs its body only while skinResources is null, so the skin is loaded once per instance and
     * reused after that.
     */
    private void ensureSkinLoaded() throws Exception {
        if (skinResources == null) {
            // AssetManager's addAssetPath is reached through reflection: a new AssetManager is
            // created and the method looked up by name.
            AssetManager am = AssetManager.class.newInstance();
            Method method = am.getClass().getMethod("addAssetPath", String.class);

            // If the configured skin's file is missing, the config is reset to a fixed default
            // skin name and the application's cached skin resources are cleared, so the path below
            // points at the default skin.
            if (!new File(getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)).exists()) {
                ConfigMgr.getInstance().getGeneralConfig().setReaderSkin("\u7ecf\u5178\u6728\u7eb9");
                IreaderApplication.getInstance().skinResources = null;
            }

            // The path is read from the config again after the possible reset above, rather than
            // reusing the earlier value.
            method.invoke(am, getSkinApkPath(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin));

            // Uses this object's current display metrics and configuration, so skin values are
            // resolved for the same screen as host values.
            skinResources = new Resources(am, getDisplayMetrics(), getConfiguration());
        }

    }
}
