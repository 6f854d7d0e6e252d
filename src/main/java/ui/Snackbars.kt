package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a short snackbar with the text on the view, reporting its show and dismiss to the callback. */
fun showSnackbar(view: View, text: String, callback: Snackbar.Callback? = null): Snackbar {
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
    callback?.let { snackbar.addCallback(it) }
    snackbar.show()
    return snackbar
}
