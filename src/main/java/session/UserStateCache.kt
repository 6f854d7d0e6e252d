package session

import java.util.concurrent.ConcurrentHashMap

/**
 * State kept for the signed-in user during one session; cleared when a new session starts.
 */
class UserStateCache private constructor() {
    private val states = ConcurrentHashMap<String, Any>()

    fun clear() {
        states.clear()
    }

    companion object {
        private val instance = UserStateCache()

        @JvmField
        val companion = this

        fun getInstance(): UserStateCache = instance
    }
}
