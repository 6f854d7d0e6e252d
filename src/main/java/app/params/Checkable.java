/*
 * Declares a view that exposes a Status2 value and whether one is set.
 */
package app.params;

public interface Checkable extends p4.e {
    Status2 getStatus();

    boolean hasStatus();
}
