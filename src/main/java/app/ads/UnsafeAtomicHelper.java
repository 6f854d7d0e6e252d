/*
 * Performs atomic field updates on zzfuf objects and their Waiter nodes through sun.misc.Unsafe. A
 * static initializer obtains the Unsafe instance once, falling back to a privileged scan of its
 * declared fields when the direct call is refused. It then resolves the memory offsets of three
 * zzfuf fields and two Waiter fields, and any failure there fails class initialization. The
 * compare-and-set methods swap a field at one of those offsets, the exchange methods loop on them
 * until a swap wins, and the set methods write Waiter fields with plain stores.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuf;
import com.google.android.gms.internal.ads.zzfuj;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.annotation.CheckForNull;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends AtomicHelper {
    /**
     * Byte offsets resolved once in the static block: listenersOffset is zzfuf field d,
     * waitersOffset is c, valueOffset is b, and the two Waiter offsets point at its fields named
     * transient and implements.
     */
    public static final long listenersOffset;
    public static final long waitersOffset;
    public static final long valueOffset;
    public static final long waiterThreadOffset;
    public static final long waiterNextOffset;
    public static final Unsafe unsafe;

    static {
        Unsafe unsafe2;
        try {
            unsafe2 = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            // Not trusted by getUnsafe(), so look the instance up through its declared fields
            try {
                unsafe2 = (Unsafe) AccessController.doPrivileged(new PrivilegedExceptionAction() {
                    @Override
                    public final Object run() throws Exception {
                        // Returns the first declared field, made accessible, whose static value is
                        // an Unsafe. If no field matches, run throws NoSuchFieldError, an Error
                        // that passes through doPrivileged as is rather than arriving wrapped in
                        // PrivilegedActionException.
                        for (Field field : Unsafe.class.getDeclaredFields()) {
                            field.setAccessible(true);
                            Object obj = field.get(null);
                            if (Unsafe.class.isInstance(obj)) {
                                return Unsafe.class.cast(obj);
                            }
                        }
                        throw new NoSuchFieldError("the Unsafe");
                    }
                });
            } catch (PrivilegedActionException e1) {
                // Checked exceptions from the scan arrive wrapped, so their cause is attached here
                // and class initialization fails with it.
                throw new RuntimeException("Could not initialize intrinsics", e1.getCause());
            }
        }
        // Offsets are looked up by field name, so if any of these names is missing,
        // getDeclaredField throws and class initialization fails with a RuntimeException wrapping
        // it.
        try {
            listenersOffset = unsafe2.objectFieldOffset(zzfuf.class.getDeclaredField("d"));
            waitersOffset = unsafe2.objectFieldOffset(zzfuf.class.getDeclaredField("c"));
            valueOffset = unsafe2.objectFieldOffset(zzfuf.class.getDeclaredField("b"));
            waiterThreadOffset = unsafe2.objectFieldOffset(Waiter.class.getDeclaredField("transient"));
            waiterNextOffset = unsafe2.objectFieldOffset(Waiter.class.getDeclaredField("implements"));
            unsafe = unsafe2;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            throw e;
        }
    }

    public UnsafeAtomicHelper() {
        super(null);
    }

    /**
     * Both constructors pass null to AtomicHelper; the zzfuj argument is accepted but never read.
     */
    public UnsafeAtomicHelper(zzfuj marker) {
        super(null);
    }

    /**
     * Atomically swaps zzfuf field c, the one at waitersOffset, from listener to listener2. It
     * returns false and changes nothing when the field does not hold the same reference as
     * listener.
     */
    @Override
    public final boolean compareAndSetListeners(zzfuf future, @CheckForNull Listener listener, Listener listener2) {
        return unsafe.compareAndSwapObject(future, waitersOffset, listener, listener2);
    }

    /**
     * Atomically swaps zzfuf field d, the one at listenersOffset, from waiter to waiter2, but only
     * when the field currently holds exactly waiter.
     */
    @Override
    public final boolean compareAndSetWaiters(zzfuf future, @CheckForNull Waiter waiter, @CheckForNull Waiter waiter2) {
        return unsafe.compareAndSwapObject(future, listenersOffset, waiter, waiter2);
    }

    /**
     * Swaps field b only if it still holds obj by reference identity; a caller whose expected
     * value is stale gets false and must read again.
     */
    @Override
    public final boolean compareAndSetValue(zzfuf future, @CheckForNull Object obj, Object obj2) {
        return unsafe.compareAndSwapObject(future, valueOffset, obj, obj2);
    }

    @Override
    public final Listener exchangeListeners(zzfuf future, Listener listener) {
        Listener previous;
        // Reads the current value through zzfuf.transient__13, stops at once if it already is the
        // new listener, and otherwise retries the swap until no other thread has changed the field
        // between the read and the swap. Example: current L1, new L2; a racing thread installs L3,
        // so the first swap fails, then the loop rereads L3, swaps it for L2 and returns L3.
        do {
            previous = zzfuf.transient__13(future);
            if (listener == previous) {
                break;
            }
        } while (!compareAndSetListeners(future, previous, listener));
        return previous;
    }

    @Override
    public final Waiter exchangeWaiters(zzfuf future, Waiter waiter) {
        Waiter previous;
        // Runs the same retry loop for waiters, reading through zzfuf.implements__9. It returns
        // the value that was replaced, or the new waiter itself when that was already installed.
        do {
            previous = zzfuf.implements__9(future);
            if (waiter == previous) {
                break;
            }
        } while (!compareAndSetWaiters(future, previous, waiter));
        return previous;
    }

    @Override
    public final void setNext(Waiter waiter, @CheckForNull Waiter next) {
        // Uses a plain store through the offset, not a volatile write, so it carries no ordering
        // guarantee of its own toward other threads.
        unsafe.putObject(waiter, waiterNextOffset, next);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        // Writes the Waiter field named transient with the same plain, non-volatile store.
        unsafe.putObject(waiter, waiterThreadOffset, thread);
    }
}
