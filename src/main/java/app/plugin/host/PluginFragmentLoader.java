/*
 * Turns a launch intent into a live plugin fragment. handleIntent reads the plugin id and class
 * name extras that PluginLauncher wrote, and takes the already-loaded package from the
 * PluginLauncher singleton. loadFragment then loads the class through the package context's class
 * loader, instantiates it, attaches it to the host activity and calls onCreate. The package must
 * have been loaded earlier through loadPackage.
 */
package app.plugin.host;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.Plug.Fragment.FragmentPlugin;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;

public class PluginFragmentLoader {

    public Activity activity;
    public FragmentPlugin fragment;
    public PluginLauncher pluginManager;
    public PluginPackage pluginPackage;
    public String className;
    public String pluginId;

    public PluginFragmentLoader(Activity activity) {
        this.activity = activity;
    }

    public void handleIntent(Intent intent) {

        pluginId = intent.getStringExtra(PluginExtras.EXTRA_PLUGIN_ID);

        className = intent.getStringExtra(PluginExtras.EXTRA_CLASS);

        pluginManager = PluginLauncher.getInstance(activity);
        // Null when no package was loaded under this id; loadFragment then fails inside its try
        // block.
        pluginPackage = pluginManager.getPackage(pluginId);

        loadFragment(intent);
    }

    @TargetApi(14)
    public void loadFragment(Intent intent) {
        {
            // Any failure here is caught and only printed: a null package, an unknown class, a
            // class that is not a FragmentPlugin, or one without an accessible no-arg constructor.
            // Callers must therefore expect getFragment to return null.
            try {
                Context pluginContext=pluginPackage.mContext;
                Class mFragmentClass = pluginContext.getClassLoader().loadClass(
                        className);

                fragment = (FragmentPlugin) mFragmentClass
                        .newInstance();
                fragment.attach(activity,pluginPackage);

                fragment.onCreate(intent);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    public FragmentPlugin getFragment() {
        return fragment;
    }
}
