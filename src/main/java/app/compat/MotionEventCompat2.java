package app.compat;

import android.os.Build;
import android.view.MotionEvent;

public class MotionEventCompat2
{

	/**
	 * Runs once, at class load. Static code runs in source order, and IMPL at the bottom has no
	 * initializer, so this assignment stands. Adding "= null" there would wipe it out.
	 */
	static
	{

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR)
        {
            IMPL = new EclairImpl();
		}
		else
		{

            IMPL = new BaseMotionEventImpl();
		}
    }

    /**
     * The low 8 bits hold the action code, and bits 8 to 15 hold the pointer index.
     */
    public static final int ACTION_MASK = 0xff;
    public static final int ACTION_POINTER_DOWN = 5;
    public static final int ACTION_POINTER_UP = 6;
    public static final int ACTION_POINTER_INDEX_MASK = 0xff00;
    public static final int ACTION_HOVER_MOVE = 7;
    public static final int ACTION_HOVER_ENTER = 9;
    public static final int ACTION_HOVER_EXIT = 10;
    public static final int ACTION_SCROLL = 8;

    /**
     * Return the masked action being performed, without pointer index
     * information.
     * Use {@link #getActionIndex(MotionEvent)} to retrieve the index
     * associated with either {@link #ACTION_POINTER_DOWN} or
     * {@link #ACTION_POINTER_UP}.
     */
    public static int getActionMasked(MotionEvent e)
    {
        // For example, an action of 0x0105 masks to 5, which is ACTION_POINTER_DOWN.
        return e.getAction() & ACTION_MASK;
    }

    /**
     * Return the index of the pointer associated with the action
     * if the action is {@link #ACTION_POINTER_DOWN} or {@link #ACTION_POINTER_UP}.
     *
     * @see #getPointerId(MotionEvent, int)
     * @see #getX(MotionEvent, int)
     * @see #getY(MotionEvent, int)
     */
    public static int getActionIndex(MotionEvent e)
    {
        // For example, 0x0105 gives (0x0105 & 0xff00) >> 8 = 1. The shift is a compile-time
        // constant, so declaring it further down is fine.
        return (e.getAction() & ACTION_POINTER_INDEX_MASK)
                >> ACTION_POINTER_INDEX_SHIFT;
    }

    /**
     * The number of pointers of data contained in this event.  Always
     * >= 1.
     *
     * @see #getPointerId(MotionEvent, int)
     * @see #getX(MotionEvent, int)
     * @see #getY(MotionEvent, int)
     */
    public static int getPointerCount(MotionEvent e)
    {
        // Unlike the two action helpers above, this and the methods below go through IMPL.
        return IMPL.getPointerCount(e);
    }

    /**
     * Return the pointer identifier associated with a particular pointer
     * data index in this event.
     *
     * @param pointerIndex Raw index of pointer to retrieve.  Value may be from 0 (the first
     *                      pointer that is down) to {@link #getPointerCount(MotionEvent)}-1.
     *
     * @see #getPointerCount(MotionEvent)
     * @see #findPointerIndex(MotionEvent, int)
     */
    public static int getPointerId(MotionEvent e, int pointerIndex)
    {
        return IMPL.getPointerId(e, pointerIndex);
    }

    /**
     * Returns the x-axis value of the event for the given pointerIndex.
     *
     * To get the pointer ID for a given pointerIndex, you must use
     * {@link #getPointerId}.  To get the pointer index for a given pointerId, use
     * {@link #findPointerIndex}.
     *
     * @param e a motion event
     * @param pointerIndex the index of the pointer; must be in a range from 0 to
     * {@link #getPointerCount(MotionEvent)}  - 1.
     */
    public static float getX(MotionEvent e, int pointerIndex)
    {
        return IMPL.getX(e, pointerIndex);
}

    /**
     * Returns the y-axis value of the event for the given pointerIndex.
     * <p>
     * To get the pointer ID for a given pointerIndex, you must use
     * {@link #getPointerId}.  To get the pointer index for a given pointerId, use
     * {@link #findPointerIndex}.
     * </p>
     *
     * @param e a motion event
     * @param pointerIndex the index of the pointer; must be in a range from 0 to
     * {@link #getPointerCount(MotionEvent)}  - 1.
     *
     */
    public static float getY(MotionEvent e, int pointerIndex)
    {
        return IMPL.getY(e, pointerIndex);
    }

    /**
     * Returns the pointer index for the given pointer identifier,
     * or -1 if there is no such pointer.
     *
     * @param e the motion event
     * @param pointerId the pointer identifier to look up.
     */
    public static int findPointerIndex(MotionEvent e, int pointerId)
    {
        return IMPL.findPointerIndex(e, pointerId);
    }

    /**
     * These are the per-platform operations behind the static methods. Every method takes the
     * event, so one shared instance serves all calls.
     */
    public interface PagedResult
    {
        public int getPointerCount(MotionEvent e);

        public int findPointerIndex(MotionEvent e, int pointerId);

        public int getPointerId(MotionEvent e, int pointerIndex);

        public float getX(MotionEvent e, int pointerIndex);

        public float getY(MotionEvent e, int pointerIndex);
    }

    /**
     * This is the single-pointer fallback. The count is always 1, and only pointer id 0 and index
     * 0 are valid.
     */
    public static class BaseMotionEventImpl implements PagedResult
    {
        @Override
        public int getPointerCount(MotionEvent e)
        {

            return 1;
        }

        @Override
        public int findPointerIndex(MotionEvent e, int pointerId)
        {

            // Id 0 maps to index 0. Any other id returns -1, the same result as a pointer that is
            // not found.
            return pointerId == 0 ? 0 : -1;
        }

        @Override
        public int getPointerId(MotionEvent e, int pointerIndex)
        {
            // A non-zero index throws instead of returning a value, and getX and getY do the same.
            if (pointerIndex != 0)
            {
                throw new IndexOutOfBoundsException(
                        "Pre-Eclair does not support multiple pointers");
            }

            return 0;
        }

        @Override
        public float getX(MotionEvent e, int pointerIndex)
        {
            if (pointerIndex != 0)
            {
                throw new IndexOutOfBoundsException(
                        "Pre-Eclair does not support multiple pointers");
            }

            return e.getX();
        }

        @Override
        public float getY(MotionEvent e, int pointerIndex)
        {
            if (pointerIndex != 0)
            {
                throw new IndexOutOfBoundsException(
                        "Pre-Eclair does not support multiple pointers");
            }

            return e.getY();
        }

    }

    /**
     * Each call goes straight through to MotionEventEclair.
     */
    public static class EclairImpl implements PagedResult
    {
        @Override
        public int getPointerCount(MotionEvent e)
        {
            return MotionEventEclair.getPointerCount(e);
        }

        @Override
        public int findPointerIndex(MotionEvent e, int pointerId)
        {
            return MotionEventEclair.findPointerIndex(e, pointerId);
        }

        @Override
        public int getPointerId(MotionEvent e, int pointerIndex)
        {
            return MotionEventEclair.getPointerId(e, pointerIndex);
        }

        @Override
        public float getX(MotionEvent e, int pointerIndex)
        {
            return MotionEventEclair.getX(e, pointerIndex);
        }

        @Override
        public float getY(MotionEvent e, int pointerIndex)
        {
            return MotionEventEclair.getY(e, pointerIndex);
        }

    }

    /**
     * This is public and not final, so code can replace it after class load. That changes behavior
     * for every later call that uses it.
     */
    public static PagedResult IMPL;

    public static final int ACTION_POINTER_INDEX_SHIFT = 8;
};
