/*
 * Reader for book format 23; it differs from the base only by reporting a non-horizontal layout.
 */
package app.book3;

public class ReadBookType23 extends ReadBookBase {

	public ReadBookType23(String path) {
		super(path);
	}
	
	@Override
	public int getBookFormat() {
		return 23;
	}
	
	@Override
	public boolean isHorizontalLayout() {
		return false;
	}
}
