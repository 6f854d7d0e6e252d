/*
 * Final subclass of RangeBase that adds no members of its own.
 */
package ranges;

public final class RangeImpl extends RangeBase {
}
