/*
 * Holds one int compile-time constant, copied into the code of any class that reads it.
 */
package app.tracking;

public final class TrackingConstants {
    public static final int BATCH_SIZE = 100;
}
