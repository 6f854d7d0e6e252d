/*
 * Fills placeholders in a string from a map. extractTokens finds the names between delimiter
 * pairs, and replaceDelimited swaps each whole placeholder for its mapped value. replaceKeys does
 * the same for bare keys.
 */
package app.crypto;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PlaceholderReplacer {
    public static final String DELIMITER = "$$";

    public static String replacePlaceholders(String str, Map<String, String> map) {
        return replaceDelimited(str, DELIMITER, map);
    }

    public static String replaceDelimited(String str, String delimiter, Map<String, String> map) {
        for (String token : extractTokens(str, delimiter)) {
            // Names not in the map stay in the text, and a null value becomes an empty string. For
            // example, "Hi $$name$$!" with name→Ann gives "Hi Ann!".
            if (map.containsKey(token)) {
                String value = map.get(token);
                if (value == null) {
                    value = "";
                }
                str = str.replace("" + delimiter + token + delimiter + "", value);
            }
        }
        return str;
    }

    public static String replaceKeys(String str, Map<String, String> map, Set<String> set) {
        for (String key : set) {
            if (map.containsKey(key)) {
                String value = map.get(key);
                if (value == null) {
                    value = "";
                }
                // Replaces the raw key text wherever it occurs, in set iteration order, so when
                // one key contains another the result depends on that order.
                str = str.replace("" + key + "", value);
            }
        }
        return str;
    }

    // Collects the names enclosed between pairs of delimiters.
    public static Set<String> extractTokens(String s, String delimiter) {
        Set<String> tokens = new HashSet<>();
        int startIndex = 0;

        // Pairs delimiters left to right, starting where the last pair ended, so "$$a$$b$$c$$"
        // yields a and c but not b. The delimiter must be non-empty, or startIndex never advances.
        while (startIndex < s.length()) {
            int delimiterIndex = s.indexOf(delimiter, startIndex);
            if (delimiterIndex == -1) {
                break;
            }
            int tokenStart = delimiterIndex + delimiter.length();
            int nextDelimiterIndex = s.indexOf(delimiter, tokenStart);
            if (nextDelimiterIndex == -1) {
                break;
            }
            tokens.add(s.substring(tokenStart, nextDelimiterIndex));
            startIndex = nextDelimiterIndex + delimiter.length();
        }

        return tokens;
    }
}
