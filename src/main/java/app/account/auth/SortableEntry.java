/*
 * An entry whose numeric order string sets a descending sort.
 */
package app.account.auth;

import java.io.Serializable;

public class SortableEntry implements Serializable, Comparable<SortableEntry> {
    public static final long serialVersionUID = 7793628999094101798L;

    public String order;
    public String label;

    public SortableEntry(String label, String order) {
        this.order = order;
        this.label = label;
    }

    @Override
    public int compareTo(SortableEntry another) {
        // Sorts in descending order: orders "5" and "2" give 2-5=-3, so 5 comes first. A
        // non-numeric order throws.
        return Integer.parseInt(another.order) - Integer.parseInt(this.order);
    }
}
