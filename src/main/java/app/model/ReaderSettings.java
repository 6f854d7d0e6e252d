/*
 * Record subtype carrying display text and an icon url, with every field starting as an empty
 * string instead of null.
 */
package app.model;

public class ReaderSettings extends Record {
    public String title = "";
    public String subtitle = "";
    public String tags = "";
    public String description = "";
    public String iconUrl = "";
}
