/*
 * Empty final class; one ProductParams2.Builder constructor takes it as an argument that it
 * ignores.
 */
package billing;

public final class EmptyStubS {}
