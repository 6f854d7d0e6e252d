package config

import setting.AdSetting

/** Settings the server hands down; each part keeps its defaults until the server sends it. */
object RemoteConfig {
    var adSetting: AdSetting = AdSetting()
}
