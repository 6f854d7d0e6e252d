/*
 * Final concrete type that inherits all behaviour from AbstractMatchGroupList unchanged.
 */
package app.util;

public final class MatchGroupListImpl extends AbstractMatchGroupList {
}
