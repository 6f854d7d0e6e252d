/*
 * Wraps a single signed Byte as an unsigned value from 0 to 255, reading the stored bits through a
 * 0xFF mask. Arithmetic with UByte, UShort or UInt operands widens both sides to UInt, and with
 * ULong operands to ULong. Those results therefore wrap at 32 or 64 bits rather than 8. inc, dec,
 * the bitwise operators and mod(UByte) build a new UByte and wrap at 8 bits. Comparison, toString
 * and the floating conversions all go through the masked Int.
 */
package app.outcome

import kotlin.jvm.JvmInline
import xk.UByteRange

@SinceKotlin("1.5")
@JvmInline
value class UByte @PublishedApi internal constructor(
        @PublishedApi internal val data: Byte
) : Comparable<UByte> {

    /**
     * Compares masked values, so stored byte -1 (255) sorts above 127, although as a signed Byte
     * it is smaller.
     */
    @Suppress("NOTHING_TO_INLINE")
    override operator fun compareTo(other: UByte): Int = toInt().compareTo(other.toInt())

    companion object {

        const val MIN_VALUE: Byte = 0
        // Typed as Byte: 255.toByte() is -1, the bit pattern that reads back as 255 through toInt.
        const val MAX_VALUE: Byte = 255.toByte()
        const val SIZE_BYTES: Int = 1
        const val SIZE_BITS: Int = 8
    }

    /**
     * Both ends are widened to UInt before the range is built.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun rangeTo(other: UByte): UByteRange = UByteRange(toUInt(), other.toUInt())

    @Suppress("NOTHING_TO_INLINE")
    inline fun toUByte(): UByte = this

    @Suppress("NOTHING_TO_INLINE")
    inline fun toByte(): Byte = data

    @Suppress("NOTHING_TO_INLINE")
    inline fun toShort(): Short = data.toInt().and(0xFF).toShort()

    /**
     * The mask undoes sign extension: byte -56 becomes Int -56, and & 0xFF turns it into 200.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun toInt(): Int = data.toInt().and(0xFF)

    @Suppress("NOTHING_TO_INLINE")
    inline fun toLong(): Long = data.toLong().and(0xFFL)

    /**
     * Masks first, so the value is in 0..255 before it is narrowed.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun toUShort(): UShort = data.toInt().and(0xFF).toShort().toUShort()

    @Suppress("NOTHING_TO_INLINE")
    inline fun toUInt(): UInt = data.toInt().and(0xFF).toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline fun toULong(): ULong = data.toLong().and(0xFFL).toULong()

    @Suppress("NOTHING_TO_INLINE")
    inline fun toFloat(): Float = toInt().toFloat()

    @Suppress("NOTHING_TO_INLINE")
    inline fun toDouble(): Double = toInt().toDouble()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun plus(b: UInt): UInt = toUInt() + b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun rem(b: UInt): UInt = toUInt().rem(b)

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun times(b: UInt): UInt = toUInt() * b

    /**
     * A zero divisor throws, as UInt division does.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun div(b: UInt): UInt = toUInt() / b

    /**
     * The result is a UInt, so 3 minus 5 wraps to 4294967294, not 254.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun minus(b: UInt): UInt = toUInt() - b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun compareTo(b: UInt): Int = toUInt().compareTo(b)

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun plus(b: ULong): ULong = toULong() + b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun rem(b: ULong): ULong = toULong().rem(b)

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun times(b: ULong): ULong = toULong() * b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun div(b: ULong): ULong = toULong() / b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun minus(b: ULong): ULong = toULong() - b

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun compareTo(b: ULong): Int = toULong().compareTo(b)

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun plus(b: UByte): UInt = this.toUInt() + b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun rem(b: UByte): UInt = this.toUInt().rem(b.toUInt())

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun times(b: UByte): UInt = this.toUInt() * b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun div(b: UByte): UInt = this.toUInt() / b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun minus(b: UByte): UInt = this.toUInt() - b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun plus(b: UShort): UInt = this.toUInt() + b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun rem(b: UShort): UInt = this.toUInt().rem(b.toUInt())

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun times(b: UShort): UInt = this.toUInt() * b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun div(b: UShort): UInt = this.toUInt() / b.toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun minus(b: UShort): UInt = this.toUInt() - b.toUInt()

    /**
     * UShort.toInt gives 0..65535, so both sides are non-negative Ints.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun compareTo(b: UShort): Int = this.toInt().compareTo(b.toInt())

    // Unsigned division already rounds down, so floor division is plain division
    @Suppress("NOTHING_TO_INLINE")
    inline fun floorDiv(b: UByte): UInt = div(b)

    @Suppress("NOTHING_TO_INLINE")
    inline fun floorDiv(b: UShort): UInt = div(b)

    @Suppress("NOTHING_TO_INLINE")
    inline fun floorDiv(b: UInt): UInt = div(b)

    @Suppress("NOTHING_TO_INLINE")
    inline fun floorDiv(b: ULong): ULong = div(b)

    /**
     * The remainder is below b, at most 254, so narrowing keeps it exact; for example, 200 mod 7
     * gives 4.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun mod(b: UByte): UByte = UByte(rem(b).toByte())

    /**
     * The remainder is below b, which is at most 65535, so it fits in a UShort.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun mod(b: UShort): UShort = rem(b).toUShort()

    @Suppress("NOTHING_TO_INLINE")
    inline fun mod(b: UInt): UInt = rem(b)

    @Suppress("NOTHING_TO_INLINE")
    inline fun mod(b: ULong): ULong = rem(b)

    /**
     * Wraps at 8 bits: stored 127 becomes -128, which reads as 128, and 255 (stored as -1) becomes
     * 0.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline operator fun inc(): UByte = UByte(data.inc())

    @Suppress("NOTHING_TO_INLINE")
    inline operator fun dec(): UByte = UByte(data.dec())

    /**
     * Operates on the raw bits; toByte drops the sign-extended upper bits that toInt added.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline infix fun and(b: UByte): UByte = UByte(data.toInt().and(b.data.toInt()).toByte())

    @Suppress("NOTHING_TO_INLINE")
    inline infix fun or(b: UByte): UByte = UByte(data.toInt().or(b.data.toInt()).toByte())

    @Suppress("NOTHING_TO_INLINE")
    inline infix fun xor(b: UByte): UByte = UByte(data.toInt().xor(b.data.toInt()).toByte())

    /**
     * Flips all eight bits, so 0x0F becomes 0xF0, which reads as 240.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun inv(): UByte = UByte(data.toInt().inv().toByte())

    /**
     * Prints the unsigned value, so the stored byte -1 prints as "255".
     */
    override fun toString(): String = toInt().toString()
}
