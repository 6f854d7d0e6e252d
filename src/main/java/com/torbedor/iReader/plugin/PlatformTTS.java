/*
 * A plugin platform bridge whose getAPPContext hands plugins the host application's context; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;

import androidx.annotation.Keep;

import com.torbedor.iReader.app.APP;

import app.plugin.PluginPlatformBridge;

/**
 * 插件供给的平台桥梁
 */
@Keep
public class PlatformTTS extends PluginPlatformBridge {
	public PlatformTTS(String name) {
		super(name);
	}

	@Override
	public Context getAPPContext() {
		return APP.getAppContext();
	}
}
