package app.tracking

import java.lang.ref.WeakReference

object WeakListenerRegistry {
    /**
     * Sinks are held weakly, so they can be collected without unregister. Cleared references stay
     * until clear().
     */
    private val listeners = arrayListOf<WeakReference<LogSink>>()

    fun unregister(element: LogSink?) {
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
                it.get()?.log(msg)
            } catch (ignore: Exception) {
            }
        }
    }

    fun register(element: LogSink?) {
        element?:return
        listeners.add(WeakReference(element))
    }
}
