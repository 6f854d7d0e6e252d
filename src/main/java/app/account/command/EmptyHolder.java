/*
 * Declares an empty public class that holds no state or behavior.
 */
package app.account.command;

public class EmptyHolder {
}
