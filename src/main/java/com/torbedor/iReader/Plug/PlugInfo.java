/*
 * Plain mutable record for one plugin: its name, version string and code, file path, entry class
 * name, type, and installed and enabled flags.
 */
package com.torbedor.iReader.Plug;

/**
 * 描述：插件实体类
 */
public class PlugInfo {
    /**
     * 插件名称
     */
    public String  plugName;
    /**
     * 插件版本
     */
    public String  plugVersion;
    /**
     * 插件路径
     */
    public String  pluginPath;
    /**
     * 插件类名
     */
    public String  pluginClassName;
    /**
     * 插件类型
     */
    public PlugType  plugType;
    /**
     * 是否已经安装
     */
    public boolean installed;
    /**
     * 是否启用插件
     */
    public boolean enabled;

    public int     versionCode;
}
