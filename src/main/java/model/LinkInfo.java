package model;

/**
 * text and url start null and linkType at 0.
 */
public class LinkInfo extends BaseBean {
    public String text;
    public String url;
    public int linkType;
    /** The search result's book: id, shown name and cover URL. */
    public int bookId;
    public String bookName = "";
    public String picUrl = "";
}
