package notes;

/** The reader's callback for taps on the notes panel's lists (app.reader.notes.ChapterRequest). */
public interface NoteCallback extends app.reader.notes.ChapterRequest {
}
