/*
 * Describes how a text run is styled (scale relative to a base size, color, baseline, bold,
 * italic, underline, strike-through, font family) and writes that onto an Android Paint. Styles
 * are filled through set, copyFrom or merge. applyTo then reads the base Paint's size, color and
 * typeface to configure a target Paint. applyTo also fills the static fontMetrics shared by all
 * instances, so metrics read afterwards belong to whichever style was applied last.
 */
package app.reader.text;

import android.graphics.Paint;

import app.account.command.FontManager;

public class TextStyle {

    // 基准字体大小
    public float textSize;
    // 相对于基准字体大小的比例
    public float textScale = 0;
    // 字体颜色
    public int color = 0;
    public int baseline = 0;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean strikeThrough;

    public String fontFamily;

    /**
     * One object reused by every applyTo call across all instances. Its values reflect the most
     * recently configured Paint.
     */
    public final static Paint.FontMetricsInt fontMetrics =
            new Paint.FontMetricsInt();

    /**
     * Clears scale, color, baseline and the four flags, but leaves textSize and fontFamily as they
     * were, so a reset style keeps its font.
     */
    public final void reset() {
        textScale = 0;
        color = 0;
        baseline = 0;
        bold = false;
        italic = false;
        underline = false;
        strikeThrough = false;
    }

    public TextStyle() {
        this.textScale = 0;
        this.color = 0;
        this.baseline = 0;
    }

    public final void setFontFamily(String family) {
        fontFamily = family;
    }

    /**
     * textScale is an int here and in set, so only whole-number scales pass through this path;
     * fractional scales need setTextScale.
     */
    public TextStyle(int textScale, int fontColor, int baseline, boolean bold,
                     boolean italic, boolean underline, boolean strikeThrough) {
        this.textScale = textScale;
        this.color = fontColor;
        this.baseline = baseline;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }

    /**
     * Copies the same seven fields that set covers; this style's textSize and fontFamily are kept.
     */
    public final void copyFrom(TextStyle from) {
        this.textScale = from.textScale;
        this.color = from.color;
        this.baseline = from.baseline;
        this.bold = from.bold;
        this.italic = from.italic;
        this.underline = from.underline;
        this.strikeThrough = from.strikeThrough;
    }

    public final void setBold(boolean bold) {
        this.bold = bold;
    } // 是否有粗体样式。

    public final void setUnderline(boolean underline) {
        this.underline = underline;
    } // 是否有下划线样式。

    public final void setStrikeThrough(boolean delete) {
        this.strikeThrough = delete;
    } // 是否有删除线样式。

    public final void setItalic(boolean italic) {
        this.italic = italic;
    } // 是否有斜体样式。

    public final void set(int textScale, int fontColor, int baseline, boolean bold,
                     boolean italic, boolean underline, boolean strikeThrough) {
        this.textScale = textScale;
        this.color = fontColor;
        this.baseline = baseline;
        this.bold = bold;
        this.italic = italic;
        this.underline = underline;
        this.strikeThrough = strikeThrough;
    }


    public final void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public final void setTextScale(float scale) {
        this.textScale = scale;
    }

    public final void setColor(int fontColor) {
        this.color = fontColor;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setBaseline(int baseline) {
        this.baseline = baseline;
    }

    public final int getBaseline() {
        return this.baseline;
    }

    /**
     * Color and baseline are replaced outright, even when the other style's color is 0, while the
     * four flags are ORed. A bold style merged with an italic one is therefore bold and italic.
     * textScale and fontFamily are not merged.
     */
    public final void merge(TextStyle two) {
        this.color = two.color;
        this.baseline = two.baseline;
        this.bold |= two.bold;
        this.italic |= two.italic;
        this.underline |= two.underline;
        this.strikeThrough |= two.strikeThrough;
    }

    public final void setColorAndBaseline(int fontColor, int baseline) {
        this.color = fontColor;
        this.baseline = baseline;
    }

    public final Paint applyTo(Paint paint, Paint base) {
        // textSize is overwritten from the base Paint on every call, so a value from setTextSize
        // never reaches the applied size.
        textSize = base.getTextSize();
        // Scale is relative to the base: base 40 with textScale 0.5 gives 40 + 20 = 60, and
        // textScale 0 keeps 40.
        float paintTextSize = textSize + (textScale * textSize);
        // Color 0 means inherit. The base color is written back into this field, so later calls
        // keep it even if the base Paint's color changes.
        if (color == 0)
            color = base.getColor();
        paint.setTextSize(paintTextSize);
        paint.setColor(color);
        paint.setFakeBoldText(bold);
        // Italic is imitated with a horizontal skew of -0.25 rather than an italic typeface.
        paint.setTextSkewX(italic ? -0.25f : 0);
        // Strike-through is also inherited from the base Paint, whereas underline comes only from
        // this style.
        paint.setStrikeThruText(strikeThrough | base.isStrikeThruText());
        paint.setUnderlineText(underline);
        // Starts from the base typeface; a non-null fontFamily then swaps in the FontManager
        // typeface for that name.
        paint.setTypeface(base.getTypeface());
        if (fontFamily != null)
            paint.setTypeface(FontManager.getInstance().getTypeface(fontFamily));
        paint.getFontMetricsInt(fontMetrics);
        return paint;
    }
}
