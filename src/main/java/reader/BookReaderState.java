package reader;

/** A change of the reader's state handed to the reader activity: which state and for which book. */
public class BookReaderState {
    public final int state;
    public final int bookId;

    public BookReaderState(int state, int bookId) {
        this.state = state;
        this.bookId = bookId;
    }
}
