/*
 * Keeps, per book, an ordered map from chapter index to a pending value, and persists it to one
 * text file per book and user name. Each line holds one entry as the index, the separator and the
 * value. load fills memory from the file and save writes memory back out. putEntry keeps the first
 * value seen for an index and ignores empty values. Reading skips chapters whose epub file already
 * exists, so those drop out of the store at the next save.
 */
package app.download2;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util3.StringUtils;

public class PendingStore {
	public static final String								SEPARATOR	= "###";
	public static PendingStore								instance;
	/**
	 * Outer map is keyed by book id; the inner maps are plain LinkedHashMaps, so entries keep
	 * insertion order when written.
	 */
	public ConcurrentHashMap<String, LinkedHashMap<Integer, String>> entriesByKey = new ConcurrentHashMap<String, LinkedHashMap<Integer, String>>();

	public static PendingStore getInstance() {
		if (instance == null) {
			synchronized (PendingStore.class) {
				if (instance == null) {
					instance = new PendingStore();
				} else {
					return instance;
				}
			}
		}
		return instance;
	}

	public void load(String bookId) {
		readFile(bookId);
	}

	/**
	 * Returns an empty string when the book has no map, but null when the map exists and lacks
	 * that chapter.
	 */
	public String getValue(String bookId, int chapterIndex) {
		String value = "";
		if (entriesByKey.containsKey(bookId)) {
			value = entriesByKey.get(bookId).get(chapterIndex);
		}
		return value;
	}

	/**
	 * The file name is the base dir plus "icu_", the book id, "_" and the account user name;
	 * readFile builds the same name.
	 */
	public void saveFile(String bookId) {
		String dir = PATH.baseDir();
		String pendingFile = dir + "icu_" + bookId + "_" + Account.getInstance().getUserName();
		if (!FILE.isDirExist(dir)) {
			FILE.createDir(dir);
		}
		LinkedHashMap<Integer, String> map = entriesByKey.get(bookId);
		// A missing or empty map deletes the file instead of writing an empty one, so clearGroup
		// leaves no file behind.
		if (map != null && map.size() > 0) {
			File file = new File(pendingFile);
			BufferedWriter writer = null;
			try {
				writer = new BufferedWriter(new FileWriter(file));
				file.createNewFile();
				for (Map.Entry<Integer, String> entry : map.entrySet()) {
					// Writes the same separator that readFile splits on, e.g. chapter 12 with
					// value v becomes the line "12###v".
					writer.write(entry.getKey() + "###" + entry.getValue());
					writer.newLine();
				}
			} catch (Exception e) {
			} finally {
				FILE.close(writer);
			}
		} else {
			FILE.delete(pendingFile);
		}
	}

	public void readFile(String bookId) {
		String dir = PATH.baseDir();
		String pendingFile = dir + "icu_" + bookId + "_" + Account.getInstance().getUserName();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(pendingFile));
			while (true) {
				String line = in.readLine();
				if (line == null) {
					break;
				}
				if (StringUtils.isNullText(line)) {
					continue;
				}
				// A value that itself contains the separator splits into more than two parts, and
				// the line is skipped.
				String spit[] = line.split(SEPARATOR);
				if (spit.length == 2) {
					int key = Integer.parseInt(spit[0]);
					String value = spit[1];
					// Drops chapters that already have an epub file on disk, so only chapters
					// still missing are reloaded.
					boolean chapterExist = FILE.isExist(PATH.epubPath(bookId, String.valueOf(key)));
					if (chapterExist) {
						continue;
					}
					putEntry(bookId, key, value);
				}
			}

		} catch (IOException e) {
		} finally {
			FILE.close(in);
		}
	}

	public void save(String bookId) {
		saveFile(bookId);
	}

	public LinkedHashMap<Integer, String> getMap(String bookId) {
		return entriesByKey.get(bookId);
	}

	/**
	 * Removes the book from memory and then saves, which deletes its file.
	 */
	public void clearGroup(String bookId) {
		entriesByKey.remove(bookId);
		saveFile(bookId);
	}

	/**
	 * Changes only memory; the file keeps the entry until save or saveFile is called.
	 */
	public void removeEntry(String bookId, int chapterIndex) {
		LinkedHashMap<Integer, String> map = null;
		if (entriesByKey.containsKey(bookId)) {
			map = entriesByKey.get(bookId);
		}
		if (map != null) {
			map.remove(chapterIndex);
		}
	}

	/**
	 * Creates the book's map on first use; an existing chapter index keeps its first value, so
	 * repeated adds never overwrite it.
	 */
	public void putEntry(String bookId, int chapterIndex, String value) {
		if (StringUtils.isNullText(value)) {
			return;
		}
		LinkedHashMap<Integer, String> map;
		if (!entriesByKey.containsKey(bookId)) {
			map = new LinkedHashMap<Integer, String>();
			entriesByKey.put(bookId, map);
		} else {
			map = entriesByKey.get(bookId);
		}
		if (map.containsKey(chapterIndex)) {
			return;
		}
		map.put(chapterIndex, value);
	}
}
