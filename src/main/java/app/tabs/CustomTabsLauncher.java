/*
 * Manages one connection to a Custom Tabs browser service. bind finds a supporting package through
 * PagedResult and binds with a ServiceConnection built around this launcher, which takes the
 * events through onConnected and onDisconnected. Once connected, the client is warmed up and
 * getSession lazily makes a session, which mayLaunchUrl uses for prefetching. unbind clears all
 * connection state. launchTab works without binding: it opens a URL in the supporting package, or
 * hands it to a fallback when there is none.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.customTabs.ServiceConnection;

import java.util.List;

/**
 * 系统内置浏览器管理类
 */
public class CustomTabsLauncher implements CustomTabsConnectionListener {
    public ConnectionListener listener; //链接绑定监听器
    public CustomTabsSession session; //链接创建成功后产生的session
    /**
     * Non-null from bind until unbind; unbind uses it to decide whether there is anything to
     * release.
     */
    public CustomTabsServiceConnection connection;
    public CustomTabsClient client;

    /**
     * 发起客户标签
     */
    public static void launchTab(Activity context, CustomTabsIntent customTabsIntent, Uri uri, FallbackOpener fallback) {
        String packageName = PagedResult.getCustomTabsPackage(context);  //获取支持的包名
        // No Custom Tabs package: the fallback opens the URI, or nothing happens if it is null.
        if (packageName == null) { //判断包名是否为空
            if (fallback != null) {
                fallback.open(context, uri); //使用外部浏览器打开
            }
        } else {
            customTabsIntent.intent.setPackage(packageName); //设置使用该浏览器发起意图
            launchUrl(customTabsIntent, context, uri);
        }
    }

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Drops any cached session while no client exists; otherwise creates one with no callback on
     * first use and reuses it after.
     */
    public CustomTabsSession getSession() {
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(null);
        }
        return session;
    }

    /**
     * 服务绑定
     */
    public void bind(Activity context) {
        // Already connected, so no second bind is made.
        if (client != null) {
            return;
        }
        String packageName = PagedResult.getCustomTabsPackage(context);
        // Without a supporting package nothing is bound and the listener is never called.
        if (packageName == null) {
            return;
        }
        connection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(context, packageName, connection);
    }

    public void unbind(Activity context) {
        if (connection == null) {
            return;
        }

        // Clearing client and session makes getSession return null until bind connects again.
        context.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    /**
     * Returns false when not connected or no session is available; otherwise returns the session's
     * own answer.
     */
    public boolean mayLaunchUrl(Uri uri, Bundle extras, List<Bundle> otherLikelyBundles) {
        if (client == null) {
            return false;
        }

        CustomTabsSession session = getSession();
        if (session == null) {
            return false;
        }

        return session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }

    /**
     * 连接成功回调
     */
    @Override
    public void onConnected(CustomTabsClient client) {
        this.client = client;
        // Warms up the browser process as soon as the connection is made.
        client.warmup(0L);
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onDisconnected() {
        // The session belonged to the lost client, so it is dropped along with it.
        client = null;
        session = null;
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    // 记录调用日志后打开链接，uri为空时不打开
    public static void launchUrl(CustomTabsIntent customTabsIntent, Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

    public interface FallbackOpener {
        void open(Activity context, Uri uri);
    }

    public interface ConnectionListener {
        void onReady();

        void onDisconnected();
    }
}
