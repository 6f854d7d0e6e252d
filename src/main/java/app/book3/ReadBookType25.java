/*
 * Reader for book format 25, reporting a non-horizontal layout and inheriting everything else.
 */
package app.book3;

public class ReadBookType25 extends ReadBookBase {

	public ReadBookType25(String path) {
		super(path);
	}
	
	@Override
	public int getBookFormat() {
		return 25;
	}

	@Override
	public boolean isHorizontalLayout() {
		return false;
	}
	
}
