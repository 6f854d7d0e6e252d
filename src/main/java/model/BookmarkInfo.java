/*
 * Link entry with display text, ordering, source and URI, hidden by default.
 */
package model;

public class BookmarkInfo extends LinkInfo{
    public String title = "";
    public String subtitle = "";
    public String summary = "";
    public int order;
    public String source = "";
    public String uri = "";
    public boolean visible = false;

}
