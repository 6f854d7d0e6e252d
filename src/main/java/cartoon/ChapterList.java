/*
 * Holds a book's chapter-list metadata and its ChapterPage entries. Each method that reads or
 * changes the entries locks on the entries list itself, so appends, inserts and counts from
 * different threads do not interleave.
 */
package cartoon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChapterList implements Serializable {
	public static final long serialVersionUID = -6000334797092210353L;
	public String bookId;
	public String contentServer;
	public int totalPages;
	public String author;
	public int version;
	public int sequence;
	public String bookName;
	public String displayName;
	public final List<ChapterPage> chapters = new ArrayList<>();

	public int chapterCount() {
		synchronized (this.chapters) {
			return this.chapters.size();
		}
	}

	public void addChapter(ChapterPage item) {
		synchronized (this.chapters) {
			this.chapters.add(item);
		}
	}

	public void addChapters(int index, List<ChapterPage> items) {
		synchronized (this.chapters) {
			this.chapters.addAll(index, items);
		}
	}

	/**
	 * Returns the live list rather than a copy, and the lock covers only reading the reference, so
	 * a caller iterating it is outside the lock.
	 */
	public List<ChapterPage> getChapters() {
		synchronized (this.chapters) {
			return this.chapters;
		}
	}
}
