/*
 * Returns elements by index from the source's items array, and throws NullPointerException when
 * that array is null.
 */
package app.ads;

public final class ArrayAccessor extends ItemFactory {
    public final ItemSource map;

    public ArrayAccessor(ItemSource source) {
        super(source, null);
        this.map = source;
    }

    @Override
    public final Object itemAt(int index) {
        map.items.getClass();
        return map.items[index];
    }
}
