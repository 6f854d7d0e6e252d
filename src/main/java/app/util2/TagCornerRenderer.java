/*
 * Draws the small coloured corner badge on store item covers, either painted straight onto a
 * Canvas or shown through a TextView. applyTagStyle is the shared core: it maps a corner type to a
 * background colour and a label. Each render path calls it and skips or hides the badge when the
 * label comes back empty. The canvas paths share static state: one lazily loaded, mutated
 * background drawable, one TextPaint, one RectF and a text-bounds cache. Each draw overwrites that
 * state, so draws use the same objects one after another.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class TagCornerRenderer {

    /**
     * Named corner codes; the other codes appear only as literals in applyTagStyle.
     */
    public static final int CORNER_GIFT = 102;
    public static final int CORNER_RECOMMEND = 101;
    public static final int CORNER_UPDATE = 15;

    /**
     * Loaded on the first canvas draw and mutated, so recolouring it does not change other
     * drawables built from the same resource. Each draw recolours it for the current corner type.
     */
    public static GradientDrawable tagBackground;
    /**
     * Keyed by label string. Labels come only from applyTagStyle's cases, so the cache holds at
     * most one entry per distinct label.
     */
    public static Map<String, Rect> textBoundsCache = new HashMap<>();
    /**
     * Computed once at class load from the application context, so APP's context must be ready
     * before this class is first used.
     */
    public static float tagPadding = Util.dipToPixel(APP.getAppContext(), 5);
    public static float tagHeight = Util.dipToPixel(APP.getAppContext(), 20.0F);

    public static TextPaint tagPaint = new TextPaint();

    /**
     * A single rect reused by both draw methods, rewritten on every call.
     */
    public static RectF tagRect = new RectF();

    static {
        tagPaint.setTextSize(Util.sp2px(APP.getAppContext(), 10.0F));
        tagPaint.setAntiAlias(true);
        tagPaint.setColor(0xFFFFFFFF);
    }

    /**
     * Types 0 and 1 draw nothing; applyTagStyle would style 1, but this guard stops it first.
     * Unknown types yield an empty label and also draw nothing. Worked example: image right 200,
     * text width 30, padding 10 gives left 150 and right 200; shifting by -10 moves it to
     * 140..190. The badge is tagHeight tall from the image top, and the text starts one padding
     * inside it.
     */
    public static void drawTag(Canvas canvas, Rect imageRect, int cornerType) {
        if (cornerType == 0 || cornerType == 1) {
            return;
        }
        if (tagBackground == null) {
            Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            tagBackground = (GradientDrawable) drawable;
            if (tagBackground != null) {
                tagBackground.mutate();
            }
        }
        GradientDrawable background = tagBackground;
        String tagText = background != null ? applyTagStyle(background, cornerType) : null;
        if (TextUtils.isEmpty(tagText)) {
            return;
        }

        // OPT cache text bounds
        Rect boundsRect = textBoundsCache.get(tagText);
        if (boundsRect == null) {
            boundsRect = new Rect();
            tagPaint.getTextBounds(tagText, 0, tagText.length(), boundsRect);
            textBoundsCache.put(tagText, boundsRect);
        }

        tagRect.left = imageRect.right - boundsRect.width() - tagPadding * 2;
        tagRect.right = imageRect.right;
        tagRect.top = imageRect.top;
        tagRect.bottom = tagRect.top + tagHeight;
        tagRect.offset(-tagPadding, 0);
        tagBackground.setBounds((int) tagRect.left, (int) tagRect.top, (int) tagRect.right, (int) tagRect.bottom);
        canvas.save();
        tagBackground.draw(canvas);

        Paint.FontMetrics fontMetrics = tagPaint.getFontMetrics();
        // This baseline centres the text vertically. With top 0, bottom 40, font top -30 and font
        // bottom 8, it gives (0 + 40 - 8 + 30) / 2 = 31.
        float baseY = (tagRect.top + tagRect.bottom - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(tagText, tagRect.left + tagPadding, baseY, tagPaint);

        canvas.restore();
    }


    /**
     * Same as drawTag, except the canvas is scaled by scaleFactor about the point (image width, 0)
     * between save and restore. Badge and text therefore grow or shrink together, and a factor of
     * exactly 1 skips scaling.
     */
    public static void drawTagWithScale(Canvas canvas, Rect imageRect, int cornerType, float scaleFactor) {
        if (cornerType == 0 || cornerType == 1) {
            return;
        }
        if (tagBackground == null) {
            Drawable drawable = ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            tagBackground = (GradientDrawable) drawable;
            if (tagBackground != null) {
                tagBackground.mutate();
            }
        }
        GradientDrawable background = tagBackground;
        String tagText = background != null ? applyTagStyle(background, cornerType) : null;
        if (TextUtils.isEmpty(tagText)) {
            return;
        }

        // OPT cache text bounds
        Rect boundsRect = textBoundsCache.get(tagText);
        if (boundsRect == null) {
            boundsRect = new Rect();
            tagPaint.getTextBounds(tagText, 0, tagText.length(), boundsRect);
            textBoundsCache.put(tagText, boundsRect);
        }

        tagRect.left = imageRect.right - boundsRect.width() - tagPadding * 2;
        tagRect.right = imageRect.right;
        tagRect.top = imageRect.top;
        tagRect.bottom = tagRect.top + tagHeight;
        tagRect.offset(-tagPadding, 0);
        tagBackground.setBounds((int) tagRect.left, (int) tagRect.top, (int) tagRect.right, (int) tagRect.bottom);
        canvas.save();
        if (scaleFactor != 1f) {
            canvas.scale(scaleFactor, scaleFactor, imageRect.width(), 0f);
        }
        tagBackground.draw(canvas);

        Paint.FontMetrics fontMetrics = tagPaint.getFontMetrics();
        float baseY = (tagRect.top + tagRect.bottom - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(tagText, tagRect.left + tagPadding, baseY, tagPaint);

        canvas.restore();
    }

    /**
     * A null view is ignored. Types 0 and 1 and unknown types hide the view. The view's existing
     * GradientDrawable is reused after mutate; otherwise a fresh mutated copy is loaded. The
     * background is set only when the label is non-empty.
     */
    public static void bindTagView(TextView view, int cornerType) {
        if (view == null) {
            return;
        }
        if (cornerType == 0 || cornerType == 1) {
            view.setVisibility(View.GONE);
            return;
        }
        GradientDrawable background;
        if (view.getBackground() instanceof GradientDrawable) {
            background = (GradientDrawable) view.getBackground().mutate();
        } else {
            background = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item).mutate();
        }
        String tagText = applyTagStyle(background, cornerType);
        if (TextUtils.isEmpty(tagText)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setBackground(background);
        view.setText(tagText);
    }


    /**
     * Recolours the given drawable as a side effect and returns the label. The default case leaves
     * the colour untouched and returns "", which every caller treats as no badge. Several codes
     * share a colour; for example 2, 3, 4, 5 and 14 are all red.
     */
    public static String applyTagStyle(GradientDrawable background, int cornerType) {
        String tagText;
        switch (cornerType) {
            case 1:
                background.setColor(APP.getColor(R.color.tag_brown));
                tagText = APP.getString(R.string.store_item_corner_vip);
                break;
            case 2:
                background.setColor(APP.getColor(R.color.tag_red));
                tagText = APP.getString(R.string.store_item_corner_free);
                break;
            case 3:
                background.setColor(APP.getColor(R.color.tag_red));
                tagText = APP.getString(R.string.store_item_corner_discount);
                break;
            case 4:
                background.setColor(APP.getColor(R.color.tag_red));
                tagText = APP.getString(R.string.store_item_corner_original);
                break;
            case 5:
                background.setColor(APP.getColor(R.color.tag_red));
                tagText = APP.getString(R.string.store_item_corner_limit_free);
                break;
            case 6:
                background.setColor(APP.getColor(R.color.tag_green));
                tagText = APP.getString(R.string.store_item_corner_new);
                break;
            case CORNER_UPDATE:
                background.setColor(APP.getColor(R.color.tag_green));
                tagText = APP.getString(R.string.store_item_corner_update);
                break;
            case 14:
                background.setColor(APP.getColor(R.color.tag_red));
                tagText = APP.getString(R.string.store_item_corner_bulk_discount);
                break;
            case 9:
                background.setColor(APP.getColor(R.color.tag_orange));
                tagText = APP.getString(R.string.store_item_corner_hot);
                break;
            case 8:
                background.setColor(APP.getColor(R.color.tag_blue));
                tagText = APP.getString(R.string.store_item_corner_first);
                break;
            case 7:
                background.setColor(APP.getColor(R.color.tag_blue));
                tagText = APP.getString(R.string.store_item_corner_exclusive);
                break;
            case CORNER_RECOMMEND:
                background.setColor(APP.getColor(R.color.tag_orange));
                tagText = APP.getString(R.string.store_item_corner_recommend);
                break;
            case 13:
                background.setColor(APP.getColor(R.color.tag_blue));
                tagText = APP.getString(R.string.store_item_corner_pre_order);
                break;
            case 11:
                background.setColor(APP.getColor(R.color.tag_blue_light));
                tagText = APP.getString(R.string.store_item_corner_ended);
                break;
            case 12:
                background.setColor(APP.getColor(R.color.tag_orange));
                tagText = APP.getString(R.string.store_item_corner_5_stars);
                break;
            case 10:
                background.setColor(APP.getColor(R.color.tag_orange));
                tagText = APP.getString(R.string.store_item_corner_popular);
                break;
            case CORNER_GIFT:
                background.setColor(APP.getColor(R.color.tag_orange));
                tagText = APP.getString(R.string.store_item_corner_gift);
                break;
            default:
                tagText = "";
                break;
        }
        return tagText;
    }

    /**
     * Full line height from ascent to descent; ascent is negative, so ascent -28 and descent 7
     * give 35.
     */
    public static float getTextHeight(TextPaint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Returns true only when every char is ASCII A–Z or a–z, so accented or other letters count as
     * non-letters. An empty string returns true, and a null string throws.
     */
    public static boolean isLetters(String s) {
        for (int i = 0; i < s.length(); i++) {
            if ((s.charAt(i) < 'A' || s.charAt(i) > 'Z') &&
                    (s.charAt(i) < 'a' || s.charAt(i) > 'z')) {
                return false; // If any character is not a letter, return false
            }
        }
        return true;
    }
}
