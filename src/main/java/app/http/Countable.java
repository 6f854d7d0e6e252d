/*
 * Contract for objects that report an integer count through getCount.
 */
package app.http;

public interface Countable {
    int getCount();
}
