package app.reader.notes;

import android.view.View;

import notes.NoteItem;

/**
 * Told of taps and long presses on an entry of the notes panel: the entry, the list it is in and
 * its position there.
 */
public interface ChapterRequest {
    void onItemClick(Object item, NoteItem list, int position);

    void onItemLongClick(View view, Object item, NoteItem list, int position);
}
