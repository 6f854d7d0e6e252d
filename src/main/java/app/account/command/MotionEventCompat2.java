/*
 * Calls MotionEvent's getX(int), getY(int) and getPointerCount through reflection. loadMethods
 * must succeed before the getters return real values. Until then, or whenever an invocation fails,
 * each getter returns zero instead of throwing.
 */
package app.account.command;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventCompat2 {

	/**
	 * Cached by loadMethods; null means the lookup has not run or has failed.
	 */
	public static Method getXMethod;
	public static Method getYMethod;
	public static Method getPointerCountMethod;

	public static float getX(MotionEvent motionEvent, int pointerIndex) {
		if (getXMethod == null) {
			return 0.0f;
		}
		try {
			return (Float) getXMethod.invoke(motionEvent, pointerIndex);
		} catch (Exception e) {
			return 0.0f;
		}
	}

	public static float getY(MotionEvent motionEvent, int pointerIndex) {
		if (getYMethod == null) {
			return 0.0f;
		}
		try {
			return (Float) getYMethod.invoke(motionEvent, pointerIndex);
		} catch (Exception e) {
			return 0.0f;
		}
	}

	public static int getPointerCount(MotionEvent motionEvent) {
		if (getPointerCountMethod == null) {
			return 0;
		}
		try {
			return (Integer) getPointerCountMethod.invoke(motionEvent);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Returns true at once when getXMethod is already cached. Otherwise it looks up all three
	 * methods, printing the error and returning false if the class or a method is missing.
	 */
	public static boolean loadMethods() {
		if (getXMethod != null) {
			return true;
		} else {
			Class[] engineeringContentType = { int.class };
			try {
				Class e = Class.forName("android.view.MotionEvent");
				getXMethod = e.getMethod("getX", engineeringContentType);
				getYMethod = e.getMethod("getY", engineeringContentType);
				getPointerCountMethod = e.getMethod("getPointerCount");
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			return false;
		}
	}
}
