/*
 * Interface for a source that returns the MagazineEntry list for a numeric book id.
 */
package app.update;

import java.util.ArrayList;

public interface ChapterProvider {

    ArrayList<MagazineEntry> queryChapters(int bookId);
}
