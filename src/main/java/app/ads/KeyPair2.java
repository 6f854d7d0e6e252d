/*
 * Two-string key with value equality on both strings, compared in order, suitable for use as a
 * hash key.
 */
package app.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class KeyPair2 {
    @NonNull
    public final String primary, secondary;

    public KeyPair2(@NonNull String primary, @NonNull String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyPair2)) {
            return false;
        }
        KeyPair2 other = (KeyPair2) obj;
        return this.primary.equals(other.primary) && this.secondary.equals(other.secondary);
    }

    @Override
    public final int hashCode() {
        // Hashes the concatenation, so equal pairs always hash equally. Distinct pairs can
        // collide: ("ab","c") and ("a","bc") both hash "abc", but equals still tells them apart.
        return (String.valueOf(this.primary) + String.valueOf(this.secondary)).hashCode();
    }
}
