/*
 * Empty class with no fields or methods.
 */
package app.datastore;

public class Placeholder {
}
