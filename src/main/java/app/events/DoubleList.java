/*
 * Stores doubles unboxed in a growable array, where only the first count slots are elements. The
 * List methods box and unbox at their edges, while addDouble appends without boxing. Every mutator
 * reaches ensureIsMutable before changing anything. EMPTY has a zero-length array and has zzb
 * called on it once in the static initializer. equals and hashCode compare bit patterns from
 * Double.doubleToLongBits, but indexOf uses ==. So two lists holding NaN are equal even though NaN
 * is never found, and 0.0 matches -0.0 in indexOf but not in equals.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkm;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * An dynamic array supporting unboxed primitive double values.
 */
public final class DoubleList extends AbstractProtobufList
    implements RandomAccess, zzkl, PrimitiveNonBoxingCollection {

    public static final DoubleList EMPTY = new DoubleList(new double[0], 0);

    static {
        EMPTY.zzb();
    }

    /**
     * Slots from count up to array.length are spare capacity and are not list elements.
     */
    public double[] array;
    public int count;

    /**
     * Constructs a new mutable list with default capacity.
     */
    public DoubleList() {
        this(new double[10], 0);
    }

    /**
     * Constructs a new mutable list with {@code count} elements contained in the {@code array}.
     */
    public DoubleList(double[] array, int count) {
        this.array = array;
        this.count = count;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Shifts the tail down over the removed range. For example, with count 5, removing [1,3)
        // copies 2 elements from index 3 to index 1, and count becomes 3.
        System.arraycopy(array, toIndex, array, fromIndex, count - toIndex);
        count -= (toIndex - fromIndex);
        modCount++;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DoubleList)) {
            // A list that is not a DoubleList falls back to the superclass's element-by-element
            // comparison.
            return super.equals(o);
        }
        DoubleList other = (DoubleList) o;
        if (count != other.count) {
            return false;
        }

        double[] arr = other.array;
        for (int i = 0; i < count; i++) {
            if (Double.doubleToLongBits(array[i]) != Double.doubleToLongBits(arr[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        for (int i = 0; i < count; i++) {
            long bits = Double.doubleToLongBits(array[i]);
            // Only the first count slots are hashed, so spare capacity never changes the result.
            result = (31 * result) + zzkm.transient__9(bits);
        }
        return result;
    }

    @Override
    public final zzkl strictfp__3(int capacity) {
        // The copy keeps count and gets exactly capacity slots. A capacity below count would drop
        // elements, so it is rejected.
        if (capacity < count) {
            throw new IllegalArgumentException();
        }

        return new DoubleList(Arrays.copyOf(array, capacity), count);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        double value = array[index];
        // Removing the last element needs no shift.
        if (index < count - 1) {
            System.arraycopy(array, index + 1, array, index, count - index - 1);
        }
        count--;
        modCount++;
        return value;
    }

    @Override
    public final boolean add(Object o) {
        addDouble((Double) o);
        return true;
    }

    @Override
    public final void add(int index, Object o) {
        double element = (Double) o;
        ensureIsMutable();
        if (index < 0 || index > count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        // When the array is full, the new array is filled around a gap at index in one pass. Count
        // 10 gives length 16, and the +1 makes a zero-length array grow to 1.
        if (count < array.length) {
            // Shift everything over to make room
            System.arraycopy(array, index, array, index + 1, count - index);
        } else {
            // Resize to 1.5x the size
            double[] newArray = new double[((count * 3) / 2) + 1];
            System.arraycopy(array, 0, newArray, 0, index);
            System.arraycopy(array, index, newArray, index + 1, count - index);
            array = newArray;
        }

        array[index] = element;
        count++;
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        zzkm.transient__6(collection);

        if (!(collection instanceof DoubleList)) {
            return super.addAll(collection);
        }

        DoubleList list = (DoubleList) collection;
        if (list.count == 0) {
            return false;
        }

        // Keeps count + list.count from overflowing int. For example, with count at
        // Integer.MAX_VALUE - 2, adding 3 elements throws.
        int overflow = Integer.MAX_VALUE - count;
        if (overflow < list.count) {
            throw new OutOfMemoryError();
        }

        int newSize = count + list.count;
        if (newSize > array.length) {
            // Unlike single adds, this grows to exactly the combined size with no extra headroom.
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, count, list.count);
        count = newSize;
        modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object o) {
        return indexOf(o) != -1;
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final int indexOf(Object o) {
        // Anything other than a Double, null included, is never found.
        if (!(o instanceof Double)) {
            return -1;
        }
        double value = (Double) o;
        int size = size();
        for (int i = 0; i < size; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object set(int index, Object o) {
        double element = (Double) o;
        ensureIsMutable();
        checkIndex(index);
        double previousValue = array[index];
        array[index] = element;
        return previousValue;
    }

    /**
     * Appends an unboxed value, growing the backing array when it is full.
     */
    public final void addDouble(double value) {
        ensureIsMutable();
        // Uses the same 1.5x + 1 growth as add(int, Object).
        if (count == array.length) {
            // Resize to 1.5x the size
            double[] newArray = new double[((count * 3) / 2) + 1];
            System.arraycopy(array, 0, newArray, 0, count);
            array = newArray;
        }

        array[count++] = value;
    }

    private final void checkIndex(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    private final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + count;
    }
}
