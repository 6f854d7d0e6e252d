/*
 * Context handed to plugin code, giving it assets, resources, a theme and a class loader built
 * from the plugin's APK instead of the host's. init must run first: it fills pluginId, apkPath,
 * libFile, pathInfo and pluginMeta, which the lazy getters read. getTheme builds on getResources,
 * which builds on getAssets, and each caches its object on success. When asset or resource setup
 * throws, the host's object is returned without caching, so the next call tries again.
 */
package app.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.plugin.PluginClassLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginUtil;

import java.lang.reflect.Method;

public class PluginContext extends ContextWrapper {
    /**
     * APK read both by the asset manager and by the plugin class loader.
     */
    public String apkPath;
    public AssetManager assetManager = null;
    public Context hostContext;
    /**
     * Native library directory, joined with the host's private lib dir to form the loader's
     * library search path.
     */
    public String libFile;
    public ClassLoader classLoader;
    public PluginClassLoader pluginClassLoader = null;
    public PluginMeta pluginMeta;
    public String pathInfo;
    public String pluginId;

    public Resources resources = null;
    public Resources.Theme theme = null;

    public PluginContext(Context base) {
        super(base);
        hostContext = base;
    }

    @Override
    public AssetManager getAssets() {
        if (assetManager == null) {
            try {
                // addAssetPath is not public API, so it is reached by reflection on a fresh
                // AssetManager.
                AssetManager manager = AssetManager.class.newInstance();
                Method method = manager.getClass().getMethod("addAssetPath", String.class);
                method.invoke(manager, apkPath);
                // Cached only after the APK path was added.
                assetManager = manager;
            } catch (Exception e) {
                e.printStackTrace();
                // 加载失败时回退到宿主的资源
                return hostContext.getAssets();
            }
        }
        return assetManager;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (classLoader == null) {
            try {
                String split = System.getProperty("path.separator", ":");
                // Example: libFile /p/lib and host lib dir /d/app_lib with separator ":" give the
                // search path /p/lib:/d/app_lib.
                String libPath = libFile + split + hostContext.getDir("lib", Context.MODE_PRIVATE);
                pluginClassLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(), libPath, pathInfo, hostContext.getClassLoader());
                // The wrapper asks the plugin loader first and its parent only when that returns
                // null; a ClassNotFoundException thrown by the plugin loader propagates without
                // trying the parent.
                classLoader = new ClassLoader(hostContext.getClassLoader()) {
                    @Override
                    public Class<?> loadClass(String className) throws ClassNotFoundException {
                        // Fetched through the static helper on every call, so a loader replaced by
                        // createClassLoader takes effect here too.
                        Class<?> cls = getPluginClassLoader(PluginContext.this).loadClass(className);
                        if (cls == null) {
                            cls = this.getParent().loadClass(className);
                        }
                        if (cls == null) {
                            throw new ClassNotFoundException(className);
                        }
                        return cls;
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
                // classLoader stays null, so a later call retries.
                return null;
            }
        }
        return classLoader;
    }

    @Override
    public Resources getResources() {
        if (resources == null) {
            try {
                // Display metrics and configuration are copied from the host at creation.
                resources = new Resources(getAssets(), hostContext.getResources().getDisplayMetrics(), hostContext.getResources().getConfiguration());
            } catch (Exception e) {
                e.printStackTrace();
                // 加载失败时回退到宿主的资源
                return hostContext.getResources();
            }
        } else {
            // 宿主配置变化时同步更新插件资源的配置
            if (hostContext.getResources().getConfiguration() != null &&
                    !hostContext.getResources().getConfiguration().equals(resources.getConfiguration())) {
                // Only runs when the host configuration differs, for example after rotation; equal
                // configurations skip the update.
                try {
                    resources.updateConfiguration(hostContext.getResources().getConfiguration(), hostContext.getResources().getDisplayMetrics());
                } catch (Exception e) {
                    e.printStackTrace();
                    // 更新失败时回退到宿主的资源
                    return hostContext.getResources();
                }
            }
        }
        return resources;
    }

    @Override
    public Resources.Theme getTheme() {
        if (theme == null) {
            // Built from getResources(), which creates the plugin resources if needed. The theme
            // starts as a copy of the host theme.
            theme = getResources().newTheme();
            theme.setTo(hostContext.getTheme());
        }
        return theme;
    }

    public void init(String pluginId) {
        // Must run before the getters, since the asset and class loaders read apkPath, libFile and
        // pathInfo.
        this.pluginId = pluginId;
        apkPath = PluginUtil.getAPKPath(pluginId);
        libFile = PluginUtil.getLibFileInside(pluginId);
        pathInfo = PluginUtil.getPathInfo(pluginId);
        // The factory result is cast to PluginBase, so any other plugin type throws
        // ClassCastException; pluginMeta is null if the meta file is missing or unreadable.
        PluginBase plugin = (PluginBase) PluginFactory.createPlugin(pluginId);
        pluginMeta = plugin.getPluginMeta();
    }

    /**
     * Unlike getClassLoader, always builds fresh loaders and replaces both cached fields.
     */
    public ClassLoader createClassLoader() {
        try {
            String split = System.getProperty("path.separator", ":");
            String libPath = libFile + split + hostContext.getDir("lib", Context.MODE_PRIVATE);
            pluginClassLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(), libPath, pathInfo, hostContext.getClassLoader());
            classLoader = new ClassLoader(hostContext.getClassLoader()) {
                @Override
                public Class<?> loadClass(String className) throws ClassNotFoundException {
                    Class<?> cls = getPluginClassLoader(PluginContext.this).loadClass(className);
                    if (cls == null) {
                        cls = this.getParent().loadClass(className);
                    }
                    if (cls == null) {
                        throw new ClassNotFoundException(className);
                    }
                    return cls;
                }
            };
            return classLoader;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Read at each class lookup by the wrapper loaders, so they see the current pluginClassLoader
     * field.
     */
    public static PluginClassLoader getPluginClassLoader(PluginContext context) {
        return context.pluginClassLoader;
    }
}
