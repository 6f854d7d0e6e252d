/*
 * Picks an implementation of the paging touch slop lookup once, when the class loads, by platform
 * level. Honeycomb and later ask ViewConfiguration for its paging slop, while older levels fall
 * back to the general touch slop. Every call to getScaledPagingTouchSlop then goes through that
 * stored IMPL.
 */
package app.compat;

import android.os.Build;
import android.view.ViewConfiguration;

public class ViewConfigurationCompat
{

	/**
	 * IMPL is set here before any static method can run. Its later declaration has no initializer,
	 * so this assignment is not overwritten.
	 */
	static
	{

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
            IMPL = new HoneycombImpl();
		}
		else
		{

            IMPL = new BaseViewConfigImpl();
		}
    }

    /**
     * @see android.view.ViewConfiguration#getScaledPagingTouchSlop()
     */
    public static int getScaledPagingTouchSlop(ViewConfiguration config)
    {
        return IMPL.getScaledPagingTouchSlop(config);
    }

    public interface ViewConfigurationImpl
    {
        public int getScaledPagingTouchSlop(ViewConfiguration config);
    }

    public static class BaseViewConfigImpl implements ViewConfigurationImpl
    {
        @Override
        public int getScaledPagingTouchSlop(ViewConfiguration config)
        {
            return config.getScaledTouchSlop();
        }
    }

    public static class HoneycombImpl implements ViewConfigurationImpl
    {
        @Override
        public int getScaledPagingTouchSlop(ViewConfiguration config)
        {
            return HoneycombSlopHelper.getScaledPagingTouchSlop(config);
        }
    }

    public static ViewConfigurationImpl IMPL;

    public static class HoneycombSlopHelper
    {

        public static int getScaledPagingTouchSlop(ViewConfiguration config)
        {
            return config.getScaledPagingTouchSlop();
}

	}

};// ViewConfigurationCompat
