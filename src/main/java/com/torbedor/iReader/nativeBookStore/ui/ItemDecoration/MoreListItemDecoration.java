/*
 * Pads items in a "more" list according to a type tag, using the same bottom gap of spacing plus
 * extraBottom throughout. The first adapter item always gets the side and top padding, with
 * topOffset added to its top. Later items are zeroed when tagged TYPE_HIDDEN and padded like the
 * first item, minus topOffset, when tagged TYPE_SPACED. setDividerStyle changes topOffset, and
 * that change affects only the first item.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class MoreListItemDecoration extends RecyclerView.ItemDecoration {

    //TYPE_HIDDEN 空白分隔条，类似木有分割线
    public static final int TYPE_HIDDEN = 1;
    /**
     * Items with this tag get the left, top and right padding plus the shared bottom gap.
     */
    public static final int TYPE_SPACED = 2;

    public int topOffset = 0;

    public int spacing;
    /**
     * Added to spacing and truncated to an int. For example, spacing 10 with extraBottom 2.7 gives
     * a 12px bottom gap.
     */
    public float extraBottom;
    public int leftPadding = Util.dipToPixel(APP.getAppContext(), 12.0F);
    public int topPadding = Util.dipToPixel(APP.getAppContext(), 8.0F);
    public int rightPadding = Util.dipToPixel(APP.getAppContext(), 12.0F);

    public Paint dividerPaint;

    public MoreListItemDecoration(Context context, int dividerStyle, int color, int dividerHeight, int spacing, float extraBottom) {
        this.spacing = spacing;
        this.extraBottom = extraBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the first adapter position takes this branch. A view whose position is unknown
        // falls through to the tag check.
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.set(leftPadding, topPadding + topOffset, rightPadding, (int) (spacing + extraBottom));
        } else {
            Object type = view.getTag(R.id.more_list_position_type);
            // Views with no tag, a non-Integer tag or any other integer keep the rect they came in
            // with.
            if (type instanceof Integer) {
                switch ((int) type) {
                    case TYPE_HIDDEN:
                        outRect.set(0, 0, 0, 0);
                        break;
                    case TYPE_SPACED:
                        outRect.set(leftPadding, topPadding, rightPadding, (int) (spacing + extraBottom));
                        break;
                }
            }
        }


    }

    /**
     * topOffset is read only for adapter position 0 in getItemOffsets.
     */
    public void setDividerStyle(int topOffset, int color) {
        this.topOffset = topOffset;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    }
}
