/*
 * Node in a tree of typed atoms. Leaf children and container children sit in two separate lists,
 * each kept in insertion order, alongside a timestamp fixed at construction. Each lookup scans one
 * list linearly and returns the first child whose type matches, or null if none does.
 */
package app.ads;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ContainerAtom extends Atom {
    public final List<LeafAtom> leaves = new ArrayList();
    public final List<ContainerAtom> containers = new ArrayList();
    /**
     * Stored as given; no method of this class reads it.
     */
    public final long timestampUs;

    public ContainerAtom(int type, long timestampUs) {
        super(type);
        this.timestampUs = timestampUs;
    }

    public final void addLeaf(LeafAtom leaf) {
        this.leaves.add(leaf);
    }

    public final void addContainer(ContainerAtom container) {
        this.containers.add(container);
    }

    /**
     * Returns the earliest-added leaf of the type, so later duplicates of that type can only be
     * reached through the leaves list directly.
     */
    @Nullable
    public final LeafAtom getLeafOfType(int type) {
        int childrenSize = this.leaves.size();
        for (int i = 0; i < childrenSize; i++) {
            LeafAtom child = (LeafAtom) this.leaves.get(i);
            if (child.type == type) {
                return child;
            }
        }
        return null;
    }

    /**
     * Uses the same first-match rule as getLeafOfType, but searches only container children. A
     * leaf with the same type is never returned here.
     */
    @Nullable
    public final ContainerAtom getContainerOfType(int type) {
        int childrenSize = this.containers.size();
        for (int i = 0; i < childrenSize; i++) {
            ContainerAtom atom = (ContainerAtom) this.containers.get(i);
            if (atom.type == type) {
                return atom;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Each child is rendered through its own toString via Arrays.toString, so nested
        // containers print recursively.
        return "" + Atom.typeToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
