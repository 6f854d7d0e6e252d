/*
 * Integer constants holding the values 1 and 10.
 */
package api;

public final class ApiCodes {
    /**
     * 值1
     */
    public static final int VALUE_ONE = 1;


    /**
     * 值10
     */
    public static final int VALUE_TEN = 10;
}
