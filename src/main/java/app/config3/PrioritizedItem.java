/*
 * Orders items by ascending priority, e.g. 3 against 5 compares as -2, so 3 sorts first.
 */
package app.config3;

public class PrioritizedItem implements Comparable<PrioritizedItem> {
    public String key;
    public String path;
    public String title;
    public int priority;
    public float ratio;
    public int sortOrder;

    @Override
    public int compareTo(PrioritizedItem other) {
        return priority - other.priority;
    }
}
