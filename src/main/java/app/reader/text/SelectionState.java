/*
 * Bundles selected text with its document position range and on-screen point range. All three
 * start empty.
 */
package app.reader.text;

public class SelectionState {
    public String text = "";
    public PositionRange range = new PositionRange();
    public PointRange points = new PointRange();
}
