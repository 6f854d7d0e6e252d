/*
 * Callback reporting a new reading position as chapter and paragraph indices.
 */
package app.callback;

public interface PositionListener {
    void onPositionChanged(int chapterIndex, int paragraphIndex);
}
