/*
 * Item factory whose createItem builds a new PageItem from the held source and the given index on
 * every call.
 */
package app.ads;

public final class ItemAdapter extends ItemFactory {

    public final ItemSource source;

    public ItemAdapter(ItemSource itemSource) {
        super(itemSource, null);
        this.source = itemSource;
    }

    @Override
    public final Object createItem(int i) {
        return new PageItem(this.source, i);
    }
}
