/*
 * Plain holder for device identity strings and screen size and density values.
 */
package app.book;

public class DeviceInfo
{
	public String product;
	public String manufacturer;
	public String model;
	public String brand;
	public String serial;
	public String release;

	public int width;
	public int height;
	public int density;
}
