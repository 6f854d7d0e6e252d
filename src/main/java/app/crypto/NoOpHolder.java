/*
 * Holds a string constant and a method that does nothing.
 */
package app.crypto;

public class NoOpHolder {
    public static final String EMPTY_STRING = "";

    public static void noop(int i, long j) {
    }
}
