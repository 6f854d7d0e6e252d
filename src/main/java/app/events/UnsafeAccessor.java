package app.events;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Thin wrapper over {@link Unsafe}; subclasses supply the remaining primitive accessors.
 */
public abstract class UnsafeAccessor {

  public final Unsafe unsafe;

  /**
   * The Unsafe instance is supplied by the caller.
   */
  public UnsafeAccessor(Unsafe unsafe) {
    this.unsafe = unsafe;
  }

  public final int arrayIndexScale(Class<?> clazz) {
    return unsafe.arrayIndexScale(clazz);
  }

  /**
   * An element's offset is arrayBaseOffset plus index times arrayIndexScale. With base 16 and
   * scale 4, element 3 is at 28.
   */
  public final int arrayBaseOffset(Class<?> clazz) {
    return unsafe.arrayBaseOffset(clazz);
  }

  /**
   * The offset is valid only with objects of the field's declaring class.
   */
  public final long objectFieldOffset(Field field) {
    return unsafe.objectFieldOffset(field);
  }

  /**
   * No bounds or type checks are made. The target and offset must come from objectFieldOffset or
   * from array offsets of a matching array, or memory is read or written incorrectly.
   */
  public final int getInt(Object target, long offset) {
    return unsafe.getInt(target, offset);
  }

  public final void putInt(Object target, long offset, int value) {
    unsafe.putInt(target, offset, value);
  }

  public final long getLong(Object target, long offset) {
    return unsafe.getLong(target, offset);
  }

  public final void putLong(Object target, long offset, long value) {
    unsafe.putLong(target, offset, value);
  }

  public final Object getObject(Object target, long offset) {
    return unsafe.getObject(target, offset);
  }

  public final void putObject(Object target, long offset, Object value) {
    unsafe.putObject(target, offset, value);
  }

  /** Gets the boolean value at the given field. */
  public abstract boolean getBoolean(Object target, long offset);

  /** Puts the boolean value to the given field. */
  public abstract void putBoolean(Object target, long offset, boolean value);

  /** Puts the byte value at the given field. */
  public abstract void putByte(Object target, long offset, byte value);

  /** Gets the float value at the given field. */
  public abstract float getFloat(Object target, long offset);

  /** Puts the float value to the given field. */
  public abstract void putFloat(Object target, long offset, float value);

  /** Gets the double value at the given field. */
  public abstract double getDouble(Object target, long offset);

  /** Puts the double value to the given field. */
  public abstract void putDouble(Object target, long offset, double value);
}
