/*
 * Static pass-throughs to the multi-pointer MotionEvent methods, each forwarding its pointer index
 * or id unchanged. Pointer indexes must lie in 0 to getPointerCount() - 1, and findPointerIndex
 * returns -1 for an unknown id.
 */
package app.compat;

import android.view.MotionEvent;

public class MotionEventEclair
{
   public static int findPointerIndex(MotionEvent e, int pointerId)
    {
        return e.findPointerIndex(pointerId);
    }

    public static int getPointerCount(MotionEvent e)
    {
        return e.getPointerCount();
    }

    public static int getPointerId(MotionEvent e, int pointerIndex)
    {
        return e.getPointerId(pointerIndex);
    }

    public static float getX(MotionEvent e, int pointerIndex)
    {
        return e.getX(pointerIndex);
    }

    public static float getY(MotionEvent e, int pointerIndex)
    {
        return e.getY(pointerIndex);
    }
}
