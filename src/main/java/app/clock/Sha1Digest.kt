package app.clock

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.jvm.JvmStatic

/** SHA-1 digest helpers. */
object Sha1Digest {

    const val ALGORITHM = "SHA-1"

    /**
     * Returns the lower-case hex SHA-1 digest of [bytes], or `null` if the algorithm is
     * unavailable.
     */
    @JvmStatic
    fun hash(bytes: ByteArray): String? = digest(ALGORITHM, bytes)

    private fun digest(algorithm: String, bytes: ByteArray): String? {
        val messageDigest = try {
            MessageDigest.getInstance(algorithm)
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        messageDigest.update(bytes)
        return messageDigest.digest().joinToString(separator = "") { byte ->
            val value = byte.toInt()
            // shr and and bind left to right, so each nibble is masked to 0..15 despite sign
            // extension; byte -1 gives "ff". A 20-byte digest yields 40 characters.
            Integer.toHexString(value shr 4 and 0xF) + Integer.toHexString(value shr 0 and 0xF)
        }
    }
}
