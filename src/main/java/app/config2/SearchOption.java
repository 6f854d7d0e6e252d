/*
 * Holds one search option's type code, display name and selection state.
 */
package app.config2;

public class SearchOption {
	public int type = 0;
	public String name = "";
	public boolean selected = false;
}
