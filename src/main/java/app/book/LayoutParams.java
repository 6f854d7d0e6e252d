/*
 * Plain holder for text, margin, gravity, size and bold and italic flags, both false by default.
 */
package app.book;

public class LayoutParams
{
	public CharSequence text;
	public int margin;
	public int gravity;
	public int width;
	public int height;
	public boolean bold = false;
	public boolean italic = false;
}
