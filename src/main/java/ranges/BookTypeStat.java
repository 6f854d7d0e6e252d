/*
 * Final subclass of BaseTypeStat that adds no members of its own.
 */
package ranges;

public final class BookTypeStat extends BaseTypeStat {
}
