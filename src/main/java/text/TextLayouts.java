/*
 * Builds a StaticLayout for text within a width, capped at a line count and ending in an ellipsis
 * when it runs over. On API 23 and later it uses StaticLayout.Builder. Earlier versions try a
 * 13-argument constructor found by reflection and, on any failure, pre-ellipsize the text for the
 * public constructor.
 */
package text;

import android.os.Build;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.StaticLayout.Builder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;

import java.lang.reflect.Constructor;

public class TextLayouts {

    public static StaticLayout createLayout(String text, int width, int maxLines, TextPaint paint) {
        return createLayoutAligned(text, width, maxLines, paint, Alignment.ALIGN_NORMAL);
    }

    public static StaticLayout createLayoutAligned(String text, int width, int maxLines, TextPaint paint, Alignment alignment) {
        // Zero or negative becomes 1.
        if (maxLines < 1) {
            maxLines = 1;
        }
        // Width minus three text sizes, used only below API 23: with width 600 and text size 40, f
        // is 480.
        float f = ((float) width) - (paint.getTextSize() * 3.0f);
        Constructor construct;
        Object layout;
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
                builder.setAlignment(alignment);
                builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                // Adds 0 px and multiplies line height by 1.4.
                builder.setLineSpacing(0.0f, 1.4f);
                builder.setIncludePad(true);
                builder.setEllipsize(TruncateAt.END);
                builder.setMaxLines(maxLines);
                return builder.build();
            }
            construct = StaticLayout.class.getConstructor(new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, TextPaint.class, Integer.TYPE, Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, Float.TYPE, Float.TYPE, Boolean.TYPE, Class.forName("android.text.TextUtils$TruncateAt"), Integer.TYPE, Integer.TYPE});
            layout = construct.newInstance(new Object[]{text, Integer.valueOf(0), Integer.valueOf(text.length()), paint, Integer.valueOf(width), Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, Float.valueOf(1.4f), Float.valueOf(0.0f), Boolean.valueOf(true), TextUtils.TruncateAt.END, Float.valueOf(f), Integer.valueOf(maxLines)});
            // Too many lines is treated as a failure, sending control to the fallback.
            if (((StaticLayout) layout).getLineCount() > maxLines) {
                throw new Exception();
            }
            return (StaticLayout) layout;
        } catch (Exception e) {
            // Drops newlines and shortens the text to maxLines times f pixels, so 2 lines at f 480
            // give 960. The resulting layout ignores the alignment argument and has no line cap.
            String ellipsize = TextUtils.ellipsize(text.replaceAll("\n", ""), paint, ((float) maxLines) * f, TruncateAt.END).toString();
            return new StaticLayout(ellipsize, paint, width, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
    }
}
