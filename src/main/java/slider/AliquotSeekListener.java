package slider;

/** A slider between min and max: its value while it moves, and when the move ends. */
public interface AliquotSeekListener {
    void onSeekChanged(int min, int max, int value);

    void onSeekFinished(int min, int max, int value);
}
