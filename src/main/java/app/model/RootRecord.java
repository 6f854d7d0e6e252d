/*
 * Empty base type shared by Record and TypedItem, with no fields or methods of its own.
 */
package app.model;

public class RootRecord {
}
