/*
 * Pairs a string value with an integer type. The class defines the constants 1, 2 and 3 for type,
 * but nothing here enforces them.
 */
package app.model;

public class TypedItem extends RootRecord {
    public static final int TYPE_FIRST  = 1;
    public static final int TYPE_SECOND  = 2;

    public static final int TYPE_THIRD  = 3;


    public int type;

    public String value;

}
