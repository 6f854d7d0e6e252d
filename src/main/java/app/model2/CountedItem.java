/*
 * Plain holder of a label with two integer fields, count and size.
 */
package app.model2;

public class CountedItem {
    public String label;
    public int count;
    public int size;
}
