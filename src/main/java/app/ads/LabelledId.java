/*
 * Mutable holder that pairs a count with a string label and has no behavior.
 */
package app.ads;

public final class LabelledId {
    public int count;
    public String label;
}
