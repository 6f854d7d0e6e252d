package seek;

import android.view.View;

/**
 * Told the position the user moved the reader's slider to: a page index in page mode, else the
 * position in ten-thousandths of the book.
 */
public interface SeekChangeListener {
    void onSeekChanged(View slider, int progress);
}
