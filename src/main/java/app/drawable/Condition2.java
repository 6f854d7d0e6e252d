/*
 * Declares one boolean query, isEnabled, that implementers answer.
 */
package app.drawable;

public interface Condition2 {

	boolean isEnabled();

}
