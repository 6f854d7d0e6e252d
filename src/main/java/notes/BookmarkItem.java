package notes;

/** The bookmark list of the notes panel; its entries are the book's bookmarks (BookMark). */
public interface BookmarkItem extends NoteItem {
}
