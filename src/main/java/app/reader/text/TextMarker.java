/*
 * Pairs an int position with a text string, with no behavior.
 */
package app.reader.text;

public class TextMarker {
    public int position;
    public String text;
}
