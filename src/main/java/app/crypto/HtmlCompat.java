/*
 * Parses an HTML string into a Spanned, using the API 24 call with FROM_HTML_MODE_LEGACY where
 * available and the older single-argument call otherwise.
 */
package app.crypto;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlCompat {
    public static Spanned fromHtml(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }
}
