/*
 * Keeps the plugin list and the current platform on one shared instance, which getInstance creates
 * lazily.
 */
package com.torbedor.iReader.Plug;

import com.torbedor.iReader.Plug.Fee.IPlugFee;

import java.util.List;

/**
 * 描述：插件管理类
 */
public class PlugMgr {
    /**
     * 插件列表
     */
    public List<PlugInfo> plugins;
    /**
     * 当前运行平台
     */
    public IPlatform platform;
    /**
     * 单例
     */
    public static PlugMgr instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PlugMgr getInstance() {
        if (instance == null) {
            instance = new PlugMgr();
        }
        return instance;
    }

    /**
     * 加载插件
     * @param xml 插件路径
     */
    public void loadPlug(String xml) {
    }


    public IPlugFee getFee(String plugName) {
        return null;
    }

}
