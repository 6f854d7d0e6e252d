/*
 * Holds an index, key, path and length as plain public fields, with no behavior.
 */
package app.download2;

public class HeadInfo {
	public int		index;
	public String	key;
	public String	path;
	public int		length;
}
