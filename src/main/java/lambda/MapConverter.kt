package lambda

/**
 * Reads a map carried as a Serializable extra (the push data map) back as a string map; null for
 * anything else.
 */
object MapConverter {
    @JvmStatic
    fun toMap(value: Any?): MutableMap<String, String>? {
        if (value !is Map<*, *>) return null
        val map = HashMap<String, String>()
        for ((k, v) in value) {
            if (k != null) map[k.toString()] = v?.toString() ?: ""
        }
        return map
    }
}
