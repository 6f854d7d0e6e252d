/*
 * Selects how a body is decoded, and Error marks a failed load.
 */
package app.cache;

public enum CacheType {
    Bytes, Strings, Error
}
