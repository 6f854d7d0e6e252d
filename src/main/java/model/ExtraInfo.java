/*
 * Link entry adding cover URL, author, id and name; of these, only name starts non-null.
 */
package model;

public class ExtraInfo extends LinkInfo{
    public String coverUrl;
    public String author;
    public int id;
    public String name = "";
}
