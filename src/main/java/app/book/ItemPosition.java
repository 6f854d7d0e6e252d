/*
 * Mutable index, count and float offset, all starting at zero, plus four state constants numbered
 * 0 to 3 that no field here stores.
 */
package app.book;

public final class ItemPosition
{
    public ItemPosition()
	{
    }

    public ItemPosition(int index)
	{
        this.index = index;
    }

    public int index = 0;

    public int count = 0;

    public static final int STATE_IDLE = 0;

    public static final int STATE_DRAGGING = 1;

    public static final int STATE_SETTLING = 2;

    public static final int STATE_FLING = 3;

    public float offset = 0;
}
