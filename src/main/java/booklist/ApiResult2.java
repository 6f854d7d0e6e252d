/*
 * Mutable pair of a numeric result code, starting at -1, and a message.
 */
package booklist;

public class ApiResult2 {
	public int code = -1;
	public String message = "";
}
