/*
 * Holds boolean flags per app in a two-level concurrent map from app id to flag name to
 * GateKeeper. Every method's appId defaults to AppDefaults.getAppId(), evaluated on each call.
 * Writers create or replace inner maps, and readers return null or a supplied default when an app
 * or flag is missing.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap
import appinfo.AppDefaults

class GateKeeperRegistry {
    @JvmField
    val appGateKeepers = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun addGateKeeper(appId: String = AppDefaults.getAppId(), name: String, value: Boolean) {
        putGateKeeper(appId, GateKeeper(name, value))
    }

    fun setGateKeepers(appId: String = AppDefaults.getAppId(), gateKeeperList: List<GateKeeper>) {
        val concurrentHashMap = ConcurrentHashMap<String, GateKeeper>()
        for (gateKeeper in gateKeeperList) {
            // A later entry with a duplicate name overwrites an earlier one, and the new map
            // replaces all of the app's previous flags.
            concurrentHashMap[gateKeeper.name] = gateKeeper
        }
        appGateKeepers[appId] = concurrentHashMap
    }

    fun removeApp(appId: String = AppDefaults.getAppId()) {
        appGateKeepers.remove(appId)
    }

    fun getGateKeepers(appId: String = AppDefaults.getAppId()): List<GateKeeper>? {
        return appGateKeepers[appId]?.map { it.value }
    }

    fun isEnabled(appId: String = AppDefaults.getAppId(), name: String, defaultValue: Boolean): Boolean {
        return getGateKeeper(appId, name)?.value ?: defaultValue
    }

    fun getGateKeeper(appId: String = AppDefaults.getAppId(), name: String): GateKeeper? {
        return appGateKeepers[appId]?.get(name)
    }

    fun putGateKeeper(appId: String = AppDefaults.getAppId(), gateKeeper: GateKeeper) {
        // putIfAbsent keeps a map another thread may have created meanwhile, so the put below goes
        // into whichever map was stored.
        if (!appGateKeepers.containsKey(appId)) {
            appGateKeepers.putIfAbsent(appId, ConcurrentHashMap())
        }
        appGateKeepers[appId]?.put(gateKeeper.name, gateKeeper)
    }
}
