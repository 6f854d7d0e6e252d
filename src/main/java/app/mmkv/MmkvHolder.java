/*
 * Final class with no fields or methods, so it holds nothing.
 */
package app.mmkv;

public final class MmkvHolder {
}
