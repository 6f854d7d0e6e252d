package notes;

/** The highlight list of the notes panel; its entries are the book's highlights and notes (BookHighLight). */
public interface HighlightItem extends NoteItem {
}
