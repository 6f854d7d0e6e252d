package app.ads;

import com.google.android.gms.internal.ads.zzfop;

import javax.annotation.CheckForNull;

/**
 * Singly linked node with a nullable value and a next reference. Both constructors leave the two
 * fields null.
 */
public final class LinkedNode {
    @CheckForNull
    public Object value;
    @CheckForNull
    public LinkedNode next;

    public LinkedNode() {
    }

    public LinkedNode(zzfop source) {
    }
}
