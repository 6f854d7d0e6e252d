/*
 * Empty final class; the ProductParams2 constructor takes it as an argument that it ignores.
 */
package billing;

public final class EmptyStubT {}
