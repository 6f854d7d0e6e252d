package notes;

/**
 * A list of the notes panel (the table of contents, the bookmarks or the highlights): the
 * reader tells by its kind what a tapped entry is.
 */
public interface NoteItem {
}
