/*
 * Narrows BookFileFilter by file name: a name that passes the parent check is kept when exactMatch
 * is true and it contains name, or when exactMatch is false and the part before its last dot
 * equals name.
 */
package app.filebrowser;

import java.io.File;

public class NameFilter extends BookFileFilter {
	public String name;
	public boolean exactMatch;

	public NameFilter(boolean exactMatch, String name, String[] formats,
			boolean onlyAvailable) {
		super(formats, onlyAvailable);
		this.name = name;
		this.exactMatch = exactMatch;
	}

	@Override
	public boolean accept(File dir, String filename) {
		if (super.accept(dir, filename)) {
			if (exactMatch) {
				if (filename.indexOf(name) >= 0)
					return true;
			} else {
				int idx = filename.lastIndexOf(".");
				// idx > 0 rejects names with no dot or only a leading dot; with name "notes",
				// "notes.txt" passes and ".txt" does not.
				if (idx > 0) {
					CharSequence fname = filename.subSequence(0, idx);
					if (fname.equals(name))
						return true;
				}
			}
		}

		return false;
	}
}
