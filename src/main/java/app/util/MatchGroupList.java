/*
 * Collection of regex match groups with access by index, where the group returned may be null.
 */
package app.util;

import java.util.Collection;

import kotlin.text.MatchGroup;

import org.jetbrains.annotations.Nullable;

import markers.CollectionMarker;

public interface MatchGroupList extends Collection<MatchGroup>, CollectionMarker {
   @Nullable
   MatchGroup get(int index);
}
