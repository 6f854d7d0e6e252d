/*
 * Adds a code, an integer kind and a label to RootRecord; the strings start null and kind starts
 * at 0.
 */
package app.model;

public class Record extends RootRecord {
    public String code;
    public int kind;
    public String label;

}
