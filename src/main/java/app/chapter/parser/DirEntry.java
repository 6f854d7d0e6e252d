package app.chapter.parser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * One entry of a PMGL directory chunk: its name (a path, "/" first; folders end with "/"), the
 * content section (0 uncompressed, 1 LZX compressed), and its offset and length in that section.
 */
public final class DirEntry {
	public String name;
	public int section;
	public int offset;
	public int length;
	/** The same as length. */
	public int size;

	/**
	 * Reads the entry at pos and returns the position after it. Name length, section, offset and
	 * length are ENCINTs (7 bits a byte, high bit set on all but the last byte); the name is UTF-8.
	 */
	public int parse(byte[] buf, int pos, String charset) {
		long[] value = new long[1];
		pos = readEncInt(buf, pos, value);
		int nameLength = (int) value[0];
		int end = Math.min(pos + nameLength, buf.length);
		name = new String(buf, pos, Math.max(0, end - pos), StandardCharsets.UTF_8);
		pos = end;
		pos = readEncInt(buf, pos, value);
		section = (int) value[0];
		pos = readEncInt(buf, pos, value);
		offset = (int) value[0];
		pos = readEncInt(buf, pos, value);
		length = (int) value[0];
		size = length;
		return pos;
	}

	private static int readEncInt(byte[] buf, int pos, long[] out) {
		long v = 0;
		while (pos < buf.length) {
			int b = buf[pos++] & 0xFF;
			v = (v << 7) | (b & 0x7F);
			if ((b & 0x80) == 0) {
				break;
			}
		}
		out[0] = v;
		return pos;
	}

	public boolean isFolder() {
		return name != null && name.endsWith("/");
	}

	public boolean isFile() {
		return name != null && !name.endsWith("/");
	}

	/** A page of the book (an HTML file); these make the book's own list of pages. */
	public boolean isDirectory() {
		if (name == null) {
			return false;
		}
		String lower = name.toLowerCase(Locale.US);
		return !isSpecial() && (lower.endsWith(".htm") || lower.endsWith(".html"));
	}

	/** System entries: the "::DataSpace" storage and the "#" and "$" files at the root. */
	public boolean isSpecial() {
		return name != null && (name.startsWith("::") || name.startsWith("/#") || name.startsWith("/$"));
	}

	/** The table of contents (.hhc). */
	public boolean isBody() {
		return name != null && name.toLowerCase(Locale.US).endsWith(".hhc");
	}

	/** Whether the entry is the file at path ("a.htm" and "/a.htm" alike, case ignored). */
	public boolean matches(String path) {
		if (name == null || path == null) {
			return false;
		}
		String p = path.startsWith("/") ? path : "/" + path;
		String n = name.startsWith("/") ? name : "/" + name;
		return n.equalsIgnoreCase(p);
	}

	/** The file name without folder and extension. */
	public String getTitle() {
		if (name == null) {
			return null;
		}
		String title = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
		title = title.substring(title.lastIndexOf('/') + 1);
		int dot = title.lastIndexOf('.');
		return dot > 0 ? title.substring(0, dot) : title;
	}
}
