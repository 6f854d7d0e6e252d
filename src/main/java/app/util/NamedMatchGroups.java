/*
 * Match group list that can also look up a group by name, returning a nullable group.
 */
package app.util;

import kotlin.SinceKotlin;
import kotlin.text.MatchGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SinceKotlin(
   version = "1.1"
)
public interface NamedMatchGroups extends MatchGroupList {
   @Nullable
   MatchGroup get(@NotNull String name);
}
