/*
 * Option with an index and a label; the MODE constants take the values 1 to 3.
 */
package model;

public class OptionInfo {
    public int index;
    public String label;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
}
