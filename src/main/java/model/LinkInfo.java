package model;

/**
 * text and url start null and linkType at 0.
 */
public class LinkInfo extends BaseBean {
    public String text;
    public String url;
    public int linkType;
}
