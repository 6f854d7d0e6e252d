package util

/** A new, empty, mutable list (the loaders fall back to it when a reply carries no items). */
object CollectionUtils2 {
    fun <T> emptyList(): MutableList<T> = ArrayList()
}
