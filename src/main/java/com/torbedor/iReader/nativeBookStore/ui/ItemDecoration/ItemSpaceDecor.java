/*
 * Computes RecyclerView item offsets from two view tags: a style tag picks the spacing scheme and
 * a position tag picks the variant within it. The dp sizes are turned into pixels once per
 * instance. Each style case writes a complete left/top/right/bottom rect. A view tagged as the
 * last view then gets 10dp more bottom space on top of whatever its style set. Views with no style
 * tag, or with an unmatched style value, keep the rect they came in with apart from that last-view
 * addition.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ItemSpaceDecor extends RecyclerView.ItemDecoration {

    /**
     * Each B constant equals its A constant, so either name selects the same case. Because of
     * that, a switch can list only one of the two names per value, or it will not compile.
     */
    public static final int STYLE_ZERO = 0;
    public static final int STYLE_ONE_A = 1;
    public static final int STYLE_ONE_B = STYLE_ONE_A;
    public static final int STYLE_TWO_A = 2;
    public static final int STYLE_TWO_B = STYLE_TWO_A;
    public static final int STYLE_THREE_A = 3;
    public static final int STYLE_THREE_B = STYLE_THREE_A;
    public static final int STYLE_FOUR_A = 4;
    public static final int STYLE_FOUR_B = STYLE_FOUR_A;
    public static final int STYLE_FIVE_A = 5;
    public static final int STYLE_FIVE_B = STYLE_FIVE_A;
    public static final int STYLE_SIX_A = 6;
    public static final int STYLE_SIX_B = STYLE_SIX_A;
    public static final int STYLE_SEVEN_A = 7;
    public static final int STYLE_SEVEN_B = STYLE_SEVEN_A;


    /**
     * Every size field is converted from dp with Util.dipToPixel when the decoration is
     * constructed, using the application context.
     */
    public int leftInset = Util.dipToPixel(APP.getAppContext(), 7.0F);

    public int mediumSpace = Util.dipToPixel(APP.getAppContext(), 10.0F);
    public int largeSpace = Util.dipToPixel(APP.getAppContext(), 20.0F);

    //itemView间左右水平边距
    public int horizontalSpace = Util.dipToPixel(APP.getAppContext(), 12.0F);
    public int verticalSpace = Util.dipToPixel(APP.getAppContext(), 6.0F);
    /**
     * Same 6dp value as verticalSpace, but STYLE_THREE uses it for left and right insets rather
     * than vertical ones.
     */
    public int smallVerticalSpace= Util.dipToPixel(APP.getAppContext(), 6.0F);
    public int wideSpace = Util.dipToPixel(APP.getAppContext(), 16.0F);
    public int bottomSpace = Util.dipToPixel(APP.getAppContext(), 11.0F);
    public int lastItemSpace = Util.dipToPixel(APP.getAppContext(), 15.0F);

    /**
     * The style tag must be an Integer for the cast to succeed. Every case except STYLE_FOUR,
     * STYLE_SIX and STYLE_SEVEN calls equals on the position tag, so those views need that tag
     * set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getTag(R.id.store_home_page_position_type) != null) {
            switch ((int) view.getTag(R.id.store_home_page_position_type)) {
                case STYLE_ZERO:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        // The shift doubles the top gap. At 3x density verticalSpace is 18px, so
                        // the top becomes 36px (12dp).
                        outRect.set(horizontalSpace, verticalSpace << 1, horizontalSpace, verticalSpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        // Position 2 drops the bottom gap, so only its 6dp top separates it from
                        // the next item.
                        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, 0);
                    } else {
                        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
                    }
                    break;
                case STYLE_ONE_B:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // The shift quadruples the gap, giving 24dp below position 3.
                        outRect.set(horizontalSpace, 0, horizontalSpace, verticalSpace << 2);
                    } else {
                        outRect.set(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace);
                    }
                    break;
                case STYLE_TWO_B:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        // Positions other than 2 get only a left inset and no right inset.
                        outRect.set(horizontalSpace, 0, 0, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(horizontalSpace, 0, horizontalSpace, 0);

                    } else {
                        outRect.set(horizontalSpace, 0, 0, 0);
                    }
                    break;
                case STYLE_THREE_B:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        // Position 1 gets the wide 16dp inset on its outer left side; position 2
                        // mirrors it on the right.
                        outRect.set(wideSpace, 0, smallVerticalSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(smallVerticalSpace, 0, wideSpace, 0);

                    } else {
                        outRect.set(smallVerticalSpace, 0, smallVerticalSpace, 0);

                    }
                    break;
                case STYLE_FOUR_B:
                    outRect.set(0, 0, 0, bottomSpace);
                    break;
                case STYLE_FIVE_B:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(horizontalSpace, 0, horizontalSpace, lastItemSpace);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(horizontalSpace, lastItemSpace, horizontalSpace, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // Position 3 gets a doubled bottom gap of 30dp.
                        outRect.set(horizontalSpace, 0, horizontalSpace, lastItemSpace << 1);
                    } else {
                        outRect.set(horizontalSpace, lastItemSpace, horizontalSpace, lastItemSpace);
                    }
                    break;
                case STYLE_SEVEN_B:
                    Object pos = view.getTag(R.id.store_home_page_position);
                    // A missing or non-Integer position tag skips this case. Positions other than
                    // 1, 5, 6 and 7 leave the rect untouched.
                    if (pos instanceof Integer) {
                        switch ((int)pos) {
                            case 1:
                                outRect.set(largeSpace, largeSpace, mediumSpace, 0);
                                break;
                            case 5:
                                outRect.set(largeSpace, 0, mediumSpace, 0);
                                break;
                            case 6:
                                outRect.set(mediumSpace, 0, largeSpace, 0);
                                break;
                            case 7:
                                outRect.set(mediumSpace, largeSpace, largeSpace, 0);
                                break;
                        }
                    }
                    break;
                case STYLE_SIX_A:
                    outRect.set(leftInset, 0, 0, 0);
                    break;
            }
        }

        // The 10dp is converted on every call and added to the style's bottom rather than
        // replacing it. For example, STYLE_FOUR's 11dp bottom becomes 21dp.
        if (view.getTag(R.id.store_tag_last_view) != null){
            outRect.bottom = outRect.bottom + Util.dipToPixel(APP.getAppContext(), 10.0F);
        }
    }
}
