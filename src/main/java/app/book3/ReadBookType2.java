/*
 * Reader for book format 2, using every shared behaviour with horizontal layout.
 */
package app.book3;

public class ReadBookType2 extends ReadBookBase {

	public ReadBookType2(String path) {
		super(path);
	}

	@Override
	public int getBookFormat() {
		return 2;
	}

	@Override
	public boolean isHorizontalLayout() {
		return true;
	}
}
