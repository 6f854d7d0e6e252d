/*
 * Holds a suggestion list of RearchSupport items; @Keep preserves it from shrinking.
 */
package com.torbedor.iReader.search.net

import androidx.annotation.Keep

@Keep
data class RearchSupportList(
    val suggestion: List<RearchSupport>,
)
