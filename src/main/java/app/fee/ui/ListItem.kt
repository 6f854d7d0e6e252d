/*
 * Immutable value holding a row's id, optional left icon and text.
 */
package app.fee.ui

import android.graphics.drawable.Drawable

data class ListItem(
    val itemId: Long,
    val LeftIcon: Drawable?,
    val text: String
)
