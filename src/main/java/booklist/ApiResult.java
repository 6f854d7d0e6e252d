/*
 * Pairs a typed, parsed payload with the code and message it inherits.
 */
package booklist;

public class ApiResult<T> extends ApiResult2 {

	public T data;

}
