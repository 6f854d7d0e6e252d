/*
 * Interface with no members, restricted by RestrictTo to use within its own library.
 */
package parser;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Marker {
}
