package util

/** Builds the parameter maps the repositories sign and send. */
object MapUtil {
    fun singleMap(pair: Pair<String, String>): HashMap<String, String> = hashMapOf(pair)

    @JvmStatic
    fun mapOf(vararg pairs: Pair<String, String>): HashMap<String, String> = hashMapOf(*pairs)
}
