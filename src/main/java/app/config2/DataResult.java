/*
 * Carries a parsed payload of any type alongside SearchOption's inherited fields.
 */
package app.config2;

public class DataResult<T> extends SearchOption {
	public T data;
}
