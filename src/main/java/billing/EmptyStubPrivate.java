/*
 * Empty final class with no fields or methods; it holds no state.
 */
package billing;

public final class EmptyStubPrivate {}
