package util

/** Builds the parameter maps the repositories sign and send, one entry per pair. */
object PairMaps {
    fun mapOfPairs(vararg pairs: Pair<String, String>): HashMap<String, String> = hashMapOf(*pairs)
}
