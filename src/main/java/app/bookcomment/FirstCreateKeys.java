/*
 * One shared string key, defined once so callers use the same spelling.
 */
package app.bookcomment;

public class FirstCreateKeys {
    public static final String IS_FIRST_CREATE = "isFirstCreate";
}
