/*
 * Lets a plugin class act like a FragmentActivity by forwarding the activity-style calls it
 * exposes (base context, content view, view lookup, fragment manager, intent) to a host proxy
 * activity. The host must call attach first, which stores the proxy and the plugin package. Every
 * forwarding method dereferences those fields, so a call made before attach fails. The key and
 * back handlers return false, which leaves the event to the host unless a subclass overrides them.
 */
package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * 插件化  模拟activity 的生命周期 启动加载fragment
 */
public abstract class BasePluginFragmentActivity implements FragmentPlugin {

    public FragmentActivity mProxyActivity;  // 宿主  也是代理
    public PluginPackage mPluginPackage; // 插件  ，可以理解为插件的信息  ，资源路径、名称、 类名

    public FragmentActivity that;// 冒充自己

    public static final String TAG = "BasePluginFragmentAct";


    ///////////////////////////提供Activity 的方法/////////////////////////////////////////////////////

    public Context getBaseContext() {
        return mProxyActivity.getBaseContext();//  具体的实现是交给宿主来实现
    }

    /**
     * 在oncreate创建之后调用，通过给FragmentActivity设置contentview
     */
    public void setContentView(View view) {
        mProxyActivity.setContentView(view);
    }

    /**
     * 在oncreate创建之后调用，通过给FragmentActivity设置contentview
     */
    public void setContentView(int layoutResID) {
        mProxyActivity.setContentView(layoutResID);
    }

    /**
     * 将插件的view依附上宿主  资源需要插件自己解析加载  宿主只负责管理ui view 逻辑
     */
    public View findViewById(int id) {
        return mProxyActivity.findViewById(id);
    }

    /**
     * 将宿主生命周期向下传递
     */
    @Override
    public void attach(Activity proxyActivity, PluginPackage pluginPackage) {
        Log.d(TAG, "attach: proxyActivity= " + proxyActivity);
        // The cast requires the host to be a FragmentActivity; a plain Activity throws
        // ClassCastException here.
        this.mProxyActivity = (FragmentActivity) proxyActivity;
        // that points at the same proxy, so subclass code can use it where activity code would use
        // this.
        that = mProxyActivity;
        this.mPluginPackage = pluginPackage;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * back()
     * true: fragment不关闭
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    public String getPackageName(){
        return mPluginPackage.mPackageName;
    }

    public IPlatform getPlatform(){
        return mPluginPackage.mPlatForm;
    }

    public FragmentManager getSupportFragmentManager() {
        return mProxyActivity.getSupportFragmentManager();
    }

    public Intent getIntent() {
        return mProxyActivity.getIntent();
    }


}
