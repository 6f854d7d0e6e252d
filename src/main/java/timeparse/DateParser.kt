/*
 * Turns timestamps with a numeric zone offset into ZonedDateTime on API 26 and above.
 */
package timeparse

import android.os.Build
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object DateParser {

    // yyyy-MM-dd'T'HH:mm:ssZ, null below API 26
    fun parse(s: String?): ZonedDateTime? {
        return if (Build.VERSION.SDK_INT >= 26) {

            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            // Pattern Z expects an offset such as +0800 with no colon. A mismatching or null
            // string throws instead of returning null.
            val zonedDateTime = ZonedDateTime.parse(s, formatter)

            zonedDateTime
        } else {
            null
        }

    }

}
