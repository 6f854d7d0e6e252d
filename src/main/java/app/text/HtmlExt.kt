package app.text

import android.text.Html
import android.text.Spanned

/** This text read as HTML, in the legacy mode of [Html.fromHtml]. */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
