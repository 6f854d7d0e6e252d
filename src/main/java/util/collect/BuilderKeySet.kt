package util.collect

import java.io.NotSerializableException
import java.io.Serializable
import util.base.MutableSetBase

/**
 * A [MutableSet] backed by the keys of a [TocEntry]. It can only be serialized once [seal]
 * has been called.
 */
class BuilderKeySet<E>(@JvmField val backing: TocEntry<E, *>) : MutableSetBase<E>(), MutableSet<E>, Serializable {
    /** Creates an empty `BuilderKeySet`.  */
    constructor() : this(TocEntry<E, Any?>())

    /**
     * Creates an empty `BuilderKeySet`, passing the given number to the backing map.
     *
     * @param expectedKeysToCapacity the number passed to the backing map.
     */
    constructor(expectedKeysToCapacity: Int) : this(TocEntry<E, Any?>(
        expectedKeysToCapacity
    ))

    /**
     * This serialization hook refuses until the backing map is sealed. After that, a
     * SerializedForm is written in place of this set.
     */
    private fun writeReplace(): Any {
        if (!backing.isSealed()) {
            throw NotSerializableException("The set cannot be serialized while it is being built.")
        }
        return SerializedForm(this, 1)
    }

    override fun add(element: E): Boolean {
        return backing.addKey(element) >= 0
    }

    /**
     * Mutability is checked up front, so a sealed set fails even when the collection is empty.
     */
    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override operator fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    /**
     * Seals the backing map of this `BuilderKeySet`.
     *
     * @return this for convenience
     */
    fun seal(): Set<E> {
        // Sealing the backing map is what makes this set serializable.
        backing.seal()
        return this
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return backing.keysIterator()
    }

    override fun remove(element: E): Boolean {
        return backing.removeKey(element) >= 0
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
