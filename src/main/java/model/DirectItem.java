package model;

/**
 * A book the search suggestions lead to directly: cover, title, description and the page to open.
 * labelType is the book's type (its corner label); items sort by type.
 */
public class DirectItem implements Comparable<DirectItem> {
    public String coverUrl;
    public String url;
    public String title;
    public String describe;
    public int labelType;
    public int type;

    @Override
    public int compareTo(DirectItem other) {
        return Integer.compare(type, other.type);
    }
}
