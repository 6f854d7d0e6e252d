package app.book;

/**
 * A plain holder. Fields start as null, 0 or false, and nothing here checks them.
 */
public class ListItemInfo
{
	public String name;
	public String label;
	public String title;
	public int viewType;
	public int height;
	public boolean selected;
}
