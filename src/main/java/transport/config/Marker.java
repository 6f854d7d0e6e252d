/*
 * An empty final class that has no fields, methods or behaviour.
 */
package transport.config;

public final class Marker {}
