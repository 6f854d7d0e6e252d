package notice;

/** A notice for the open reader (e.g. from a push or the server): its kind and its text. */
public class ReaderNotice {
    public final int type;
    public final String message;

    public ReaderNotice(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
