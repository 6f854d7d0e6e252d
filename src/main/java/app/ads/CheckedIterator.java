/*
 * Iterates a CheckedCollection's backing collection and detects when the owner has swapped that
 * collection for a different one. hasNext and next first run the owner's checkInvariants and
 * compare collection identity. remove deletes through the underlying iterator, lowers the size
 * kept in the owner's store by one, and updates the owner's mod count.
 */
package app.ads;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class CheckedIterator implements Iterator {
    public final Iterator delegate;
    /**
     * Captured at construction. Later checks compare it by identity, not by contents.
     */
    public final Collection expectedCollection;
    public final CheckedCollection owner;

    public CheckedIterator(CheckedCollection checkedCollection, Iterator delegate) {
        this.owner = checkedCollection;
        this.expectedCollection = checkedCollection.collection;
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        checkForComodification();
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        checkForComodification();
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        // Removing through the delegate comes first, so if that call throws, the stored size and
        // mod count are left unchanged.
        this.delegate.remove();
        CheckedCollection checkedCollection = this.owner;
        SizedStore.setSize(checkedCollection.store, SizedStore.getSize(checkedCollection.store) - 1);
        this.owner.updateModCount();
    }

    public CheckedIterator(CheckedCollection checkedCollection) {
        this.owner = checkedCollection;
        this.expectedCollection = checkedCollection.collection;
        Collection collection = checkedCollection.collection;
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    // Fails when the owner's backing collection was replaced since this iterator was created.
    public final void checkForComodification() {
        this.owner.checkInvariants();
        if (this.owner.collection != this.expectedCollection) {
            throw new ConcurrentModificationException();
        }
    }
}
