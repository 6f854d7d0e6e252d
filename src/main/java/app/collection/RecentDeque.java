package app.collection;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Deque kept most recent first: add with addFirst, peek gives the latest. Safe to iterate
 * while entries are removed.
 */
public class RecentDeque<T> implements Iterable<T> {
    private final ConcurrentLinkedDeque<T> items = new ConcurrentLinkedDeque<>();

    public void addFirst(T item) {
        items.addFirst(item);
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    /** The most recent entry, or null when empty. */
    public T peek() {
        return items.peekFirst();
    }

    public int size() {
        return items.size();
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
