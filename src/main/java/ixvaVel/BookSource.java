package ixvaVel;

/**
 * Book source name and path, timestamped through TimedEntity.
 */
public class BookSource extends TimedEntity {
	/**
	 * Changing this breaks deserializing older data.
	 */
	public static final long serialVersionUID = 5421606314913410945L;
	public String name;
	public String path;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}
	/**
	 * @param path the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
