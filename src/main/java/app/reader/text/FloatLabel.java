/*
 * Holder for two float values and a string label, with no behavior.
 */
package app.reader.text;

public class FloatLabel {
    public float first;
    public float second;
    public String label;
}
