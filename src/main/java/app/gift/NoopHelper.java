/*
 * Provides one static method whose body is empty and does nothing.
 */
package app.gift;

public class NoopHelper {

    public static void noOp() {
    }

}
