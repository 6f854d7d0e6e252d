/*
 * Draws extra decorations over a bottom navigation bar: a 1dp divider along the top edge, an
 * optional badge over one menu item, and an optional semi-transparent mask with a circular hole
 * around one item view. The badge is either a small dot or a larger circle holding a count.
 * setBadgeCount, hideBadge, showMaskAt and hideMask only store fields and request a redraw.
 * dispatchDraw then reads those fields, works out the badge position and paints everything on top
 * of the children.
 */
package com.torbedor.iReader.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * Describe：底部导航栏，可在指定item上展示小红点，并可用遮罩高亮指定item
 */
public class ReadPointNavigationView extends BottomNavigationView {

    /**
     * Radii and offsets are converted from dp to pixels once, when the class loads, using the
     * application context rather than the view's context.
     */
    public static final int largeBadgeRadius = Util.dipToPixel(APP.getAppContext(),10);
    public static final int smallBadgeRadius = Util.dipToPixel(APP.getAppContext(),3);
    public static final int badgeOffsetY = Util.dipToPixel(APP.getAppContext(),5);
    public static final int badgeOffsetX = Util.dipToPixel(APP.getAppContext(),12);
    /**
     * Starts as the small dot radius; setBadgeCount switches between the two sizes.
     */
    public int badgeRadius = smallBadgeRadius;
    public boolean showBadge;
    public String badgeText;
    /**
     * Pixel width of badgeText, measured in setBadgeCount so dispatchDraw can centre the text
     * without measuring it on every frame.
     */
    public int textWidth;
    public float badgeCenterX;
    public int badgeCenterY;
    public Paint badgePaint,dividerPaint;
    public final int badgeColor = Color.parseColor("#ff5252");

    public TextPaint badgeTextPaint;

    public ReadPointNavigationView(@NonNull Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        badgePaint = new Paint();
        badgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(badgeColor);
        badgePaint.setStyle(Paint.Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        dividerPaint.setStrokeWidth(Util.dipToPixel(getContext(),1));

        badgeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextSize(Util.sp2px(APP.getAppContext(),12));
    }

    public ReadPointNavigationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ReadPointNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
    /**
     * Index of the menu item the badge is drawn over; it is set only by setBadgeCount and is
     * unrelated to which item is checked.
     */
    public int selectedIndex;

    /**
     * A count of zero or less shows a plain small dot with no text. A positive count shows the
     * larger circle with the number, capped above 99, so 5 gives "5" and 150 gives "99+". The
     * badge stays shown until hideBadge is called.
     */
    public void setBadgeCount(int count,int index){
        selectedIndex = index;
        showBadge = true;
        if (count<=0){
            badgeText = null;
            badgeRadius = smallBadgeRadius;
        }else{
            badgeText = count>99?"99+":String.valueOf(count);
            badgeRadius = largeBadgeRadius;
            textWidth = (int) badgeTextPaint.measureText(badgeText);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private void updateBadgePosition(){
        int menuItemCount = getMenu().size();
        // Width per item is never computed from fewer than three slots: 4 items on a 1080px bar
        // are 270px each, but 2 items still divide by 3 and give 360px.
        float menuItemWidth = getMeasuredWidth()/Math.max(3.0f,menuItemCount);
        // Counts item slots back from the right edge: for 4 items of 270px and selectedIndex 1,
        // the centre is 1080 - 2*270 - 135 = 405, plus badgeOffsetX to move the badge right of the
        // item's centre.
        badgeCenterX = getMeasuredWidth()
                - ((menuItemCount-1-selectedIndex)* menuItemWidth)
                - menuItemWidth/2
                + badgeOffsetX;
        // Using the radius as the centre y puts the circle's top at y 0; dispatchDraw then moves
        // it down by badgeOffsetY.
        badgeCenterY = badgeRadius ;
    }

    public void hideBadge(){
        showBadge = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the divider, badge and mask all paint over the menu items.
        super.dispatchDraw(canvas);
        canvas.drawLine(0, 0, getWidth(), 0, dividerPaint);
        if (showBadge){
            // The position is recomputed on each draw because it depends on the measured width and
            // on badgeRadius, and both can change between calls.
            updateBadgePosition();
            canvas.drawCircle(badgeCenterX,badgeCenterY + badgeOffsetY,badgeRadius,badgePaint);
            if (!TextUtils.isEmpty(badgeText)){
                // The y passed to drawText is the text baseline, placed at the circle's centre. x
                // is shifted left by half the measured width to centre the text horizontally.
                canvas.drawText(badgeText,badgeCenterX - textWidth/2.0f, badgeCenterY + badgeOffsetY,badgeTextPaint);
            }
        }
        if (showMask){
            // 绘制半透明遮罩，并在遮罩上挖出圆形区域以高亮指定item
            int save = canvas.saveLayerAlpha(0,0,getWidth(),getHeight(),255,Canvas.ALL_SAVE_FLAG);
            canvas.drawColor(Color.parseColor("#99000000"));
            badgePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(maskPath,badgePaint);
            // badgePaint is shared with the badge circle, so its transfer mode must be reset or
            // the next badge draw would clear instead of fill.
            badgePaint.setXfermode(null);
            canvas.restoreToCount(save);
        }
    }

    @SuppressLint("RestrictedApi")
    public void disableItemShifting() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) this.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(i);
            itemView.setShifting(false);
            itemView.setChecked(itemView.getItemData().isChecked());
        }
    }

    public void selectItem(int index){
        // Indexes at or past the menu size are ignored; any exception thrown by getItem or
        // setChecked is printed and swallowed.
        if (index>=getMenu().size()){
            return;
        }
        try {
            getMenu().getItem(index).setChecked(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final Path maskPath = new Path();

    public void showMaskAt(View itemView){
        showMask = true;
        maskPath.reset();
        // The hole is centred on the item horizontally, using its left edge plus half its width,
        // and on the bar's middle vertically. Its radius is 2/7 of the item width, about 77.1px
        // for a 270px item.
        maskPath.addCircle(itemView.getLeft() + itemView.getWidth()/2.0f, getHeight()/2.0f,itemView.getWidth() * 2/7f, Path.Direction.CCW);
        invalidate();
    }
    /**
     * Read by dispatchDraw together with maskPath; showMaskAt fills the path before turning this
     * on.
     */
    public boolean showMask = false;

    public void hideMask(){
        showMask = false;
        invalidate();
    }
}
