package app.reader.notes;

/** A click on the action row under the chapter list: 1 download the remaining chapters, 2 export the notes. */
public interface ChapClickListener {
    void onActionClick(int type);
}
