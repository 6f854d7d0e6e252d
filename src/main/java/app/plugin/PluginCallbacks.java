/*
 * Callbacks for plugin lifecycle events and for registering a loaded class.
 */
package app.plugin;

public interface PluginCallbacks {
    void onInstall();

    void onUninstall();

    void onUpdate();

    void onLoad();

    void onRegister(Class<?> cls);

    void onUnload();
}
