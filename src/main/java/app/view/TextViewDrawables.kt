/*
 * Exposes each side of a TextView's compound drawables as a read-write extension property. Every
 * setter reads the other three sides through the sibling getters and re-applies all four with
 * intrinsic bounds, so changing one side keeps the rest.
 */
package app.view

import android.graphics.drawable.Drawable
import android.widget.TextView

// Extensions for reading and replacing a TextView's compound drawables.
// Start, top, end and bottom use the relative drawables, which follow right-to-left layouts;
// left and right use the absolute ones.

@Deprecated(
        message = "Consider replace with drawableStart to better support right-to-left Layout",
        replaceWith = ReplaceWith("drawableStart")
)
/**
 * The absolute array is ordered left, top, right, bottom. The setter takes top and bottom from the
 * relative getters, which hold the same sides.
 */
var TextView.leftDrawable: Drawable?
    get() = compoundDrawables[0]
    set(value) = setCompoundDrawablesWithIntrinsicBounds(value, topDrawable, rightDrawable, bottomDrawable)

/**
 * The relative array is ordered start, top, end, bottom, so index 0 is start and index 2 is end.
 */
var TextView.startDrawable: Drawable?
    get() = relativeDrawables[0]
    set(value) = setRelativeDrawables(value, topDrawable, endDrawable, bottomDrawable)

var TextView.topDrawable: Drawable?
    get() = relativeDrawables[1]
    set(value) = setRelativeDrawables(startDrawable, value, endDrawable, bottomDrawable)

var TextView.endDrawable: Drawable?
    get() = relativeDrawables[2]
    set(value) = setRelativeDrawables(startDrawable, topDrawable, value, bottomDrawable)

@Deprecated(
        message = "Consider replace with drawableEnd to better support right-to-left Layout",
        replaceWith = ReplaceWith("drawableEnd")
)
/**
 * Index 2 of the absolute array is the right side.
 */
var TextView.rightDrawable: Drawable?
    get() = compoundDrawables[2]
    set(value) = setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, value, bottomDrawable)

var TextView.bottomDrawable: Drawable?
    get() = relativeDrawables[3]
    set(value) = setRelativeDrawables(startDrawable, topDrawable, endDrawable, value)

private val TextView.relativeDrawables: Array<Drawable?>
    get() = compoundDrawablesRelative

private fun TextView.setRelativeDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}
