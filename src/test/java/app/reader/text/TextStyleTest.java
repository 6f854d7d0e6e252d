package app.reader.text;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** A style applied to a paint that last drew in another typeface reports the new typeface's metrics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics
public class TextStyleTest {

    @Test
    public void metricsFollowTheTypefaceApplied() {
        Paint base = new Paint();
        base.setTextSize(40);
        base.setTypeface(Typeface.SERIF);
        Paint paint = new Paint();
        paint.setTypeface(Typeface.MONOSPACE);

        new TextStyle().applyTo(paint, base);

        Paint.FontMetricsInt expected = base.getFontMetricsInt();
        assertEquals(expected.ascent, TextStyle.fontMetrics.ascent);
        assertEquals(expected.descent, TextStyle.fontMetrics.descent);
        assertEquals(expected.top, TextStyle.fontMetrics.top);
        assertEquals(expected.bottom, TextStyle.fontMetrics.bottom);
    }
}
