/*
 * Holds channel-refresh listeners through weak references, so being registered does not keep a
 * listener alive. broadcast forwards a message to each listener still reachable and ignores
 * exceptions any of them throws.
 */
package app.tracking

import java.lang.ref.WeakReference
import tracking.ChannelRefreshListener

object WeakListenerRegistry {
    private val listeners = arrayListOf<WeakReference<ChannelRefreshListener>>()

    fun unregister(element: ChannelRefreshListener?) {
        element?:return
        val item = listeners.find { it.get() == element }
        item?.let {
            listeners.remove(item)
        }
    }

    fun clear() {
        listeners.clear()
    }

    fun broadcast(msg: String?) {
        listeners.forEach {
            try {
                it.get()?.onChannelRefresh(msg)
            } catch (ignore: Exception) {
            }
        }
    }

    fun register(element: ChannelRefreshListener?) {
        element?:return
        // Duplicates are not checked, so registering twice means two deliveries.
        listeners.add(WeakReference(element))
    }
}
