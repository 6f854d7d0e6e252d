/*
 * Value stored per key in BookAnnotations' bookmark and highlight maps.
 */
package app.book2;

public class MarkValue {
    public long markTime;
    public long pageTime;
    public int style;
}
