/*
 * Mutable name and value string pair with public fields and matching accessors; both start as
 * null.
 */
package theme;

public final class ThemeItem {
	
	public String name;
	
	public String value;
	
	public ThemeItem(){
		
	}
	
	public String getName() {
		return name;
	}
	
	public String getValue(){
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
