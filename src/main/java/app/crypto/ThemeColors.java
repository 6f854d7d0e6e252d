/*
 * Resolves colour theme attributes, with fallbacks for older Android versions, and does small ARGB
 * calculations. The getControl*Color methods use the platform attribute on Lollipop and later and
 * the library attribute before that. All of them resolve through resolveThemeColor, which returns
 * the supplied default when the attribute is missing or of another type.
 */
package app.crypto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.read.common.R;

/**
 * Helpers for resolving theme colors and blending colors.
 */
public class ThemeColors {

    public static final long RIPPLE_DURATION = 16;
    /**
     * Created on first use and reused by every resolveThemeColor call, each call overwriting its
     * contents.
     */
    public static TypedValue typedValue;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlNormalColor(final Context context, final int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlNormal, def);
        }
        return resolveThemeColor(context, R.attr.colorControlNormal, def);
    }

    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        if (typedValue == null) typedValue = new TypedValue();
        int result;
        try {
            Resources.Theme theme = context.getTheme();
            // resolveAttribute with true follows references, so typedValue holds the final value.
            if ((theme != null) && (theme.resolveAttribute(attr, typedValue, true))) {
                // Integer and colour literals carry the colour directly in data.
                if ((typedValue.type >= TypedValue.TYPE_FIRST_INT) && (typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT)) {
                    result = typedValue.data;
                    return result;
                }
                // A string type points at a resource file, so the colour is loaded through its
                // resource id.
                if (typedValue.type == TypedValue.TYPE_STRING) {
                    result = context.getResources().getColor(typedValue.resourceId);
                    return result;
                }
            }
        } catch (Exception e) {
            return defaultColor;
        }
        return defaultColor;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlHighlightColor(final Context context, final int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlHighlight, def);
        }
        return resolveThemeColor(context, R.attr.colorControlHighlight, def);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getControlActivatedColor(final Context context, final int def) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlActivated, def);
        }
        return resolveThemeColor(context, R.attr.colorControlActivated, def);
    }

    public static int getAttributeType(final TypedArray a, final int idx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return a.getType(idx);
        }

        final TypedValue value = a.peekValue(idx);
        // With no value, the type is 0, which is TypedValue.TYPE_NULL.
        return value == null ? 0 : value.type;
    }

    public static void setBackgroundCompat(final View v, final Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }

    /**
     * Modulate the alpha channel of a color
     *
     * @param color The color whose alpha channel should be modulated
     * @param alpha The desired alpha, as a percentage between 0.0 and 1.0
     * @return The same color, but with the provided alpha
     */
    public static int modulateAlpha(final int color, final float alpha) {
        // Scales the existing alpha instead of replacing it: 0xFF112233 with 0.5 gives
        // round(127.5) = 128, so the result is 0x80112233.
        return color & 0x00FFFFFF | (Math.round(Color.alpha(color) * alpha) << 24);
    }

    public static int blendColors(final int color1, final int color2, final float ratio) {
        if (color1 == color2) {
            return color2;
        }
        // Exact 0 and 1 return the endpoints unchanged and skip the per-channel work.
        if (ratio == 0f) {
            return color1;
        } else if (ratio == 1f) {
            return color2;
        }

        // Each channel is interpolated on its own; halfway between 0 and 255 gives round(127.5) =
        // 128.
        final float a = lerp(Color.alpha(color1), Color.alpha(color2), ratio);
        final float r = lerp(Color.red(color1), Color.red(color2), ratio);
        final float g = lerp(Color.green(color1), Color.green(color2), ratio);
        final float b = lerp(Color.blue(color1), Color.blue(color2), ratio);
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    public static int lerp(final int a, final int b, final float t) {
        // Rounds to the nearest integer, so the values cast in blendColors are already whole
        // numbers.
        return Math.round(a + ((b - a) * t));
    }

}
