package app.events;

/**
 * A key made up of the identity of an object and an integer.
 */
public final class IdentityKey {

    public final Object value;
    public final int index;

    public IdentityKey(Object value, int index) {
        this.value = value;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
      if (!(o instanceof IdentityKey)) {
        return false;
      }

      IdentityKey that = (IdentityKey) o;
      // Compares by reference, so equal but distinct objects make different keys.
      return value == that.value && index == that.index;
    }

    @Override
    public final int hashCode() {
      // Overflow wraps silently. The value only needs to match for keys that are equal.
      return (System.identityHashCode(value) * 65535) + index;
    }
}
