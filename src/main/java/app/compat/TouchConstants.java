/*
 * Holds a single default paging slop value of 100, in no stated unit.
 */
package app.compat;

public final class TouchConstants
{
    public static final int DEFAULT_PAGING_SLOP = 100;
} // TouchConstants
