/*
 * Builds a DecimalFormat from a pattern with US symbols, so separators ignore the default locale.
 */
package app.crypto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatFactory {
    public static DecimalFormat createUsFormat(String str) {
        return new DecimalFormat(str, new DecimalFormatSymbols(Locale.US));
    }
}
