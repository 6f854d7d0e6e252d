/*
 * Lays out child views left to right in rows that wrap at the view's width, and can reorder and
 * pad them so that rows fill evenly. onMeasure and onLayout place children in their current order.
 * onLayout also stores the usable row width and the child count of each row, which rebalanceLines,
 * distributeSpacers and keepFirstLines read, so those need a finished measure and layout pass
 * first. tryAddView works separately: it tracks row usage itself so it can refuse children past a
 * row limit. Spacer views are inserted only by distributeSpacers and are dropped again whenever
 * children are regrouped.
 */
package com.torbedor.iReader.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutLimitLine extends ViewGroup {

    /**
     * Vertical gap added between rows by both onMeasure and onLayout.
     */
    public int lineSpacing = 0; // Line spacing in pixels

    public int itemHorSpacing = 0; // Spacing between items in pixels

    /**
     * Scratch list: partitionViews appends views in their new row order, and rebalanceLines
     * re-adds them and then clears it.
     */
    public List<View> overflowViews = new ArrayList<>();

    /**
     * Filled by onLayout with one entry per row, counting children that aren't GONE;
     * keepFirstLines reads it.
     */
    public List<Integer> lineCounts = new ArrayList<>();//每行的子View数

    /**
     * Set in onLayout to the view width minus left and right padding; used as the row width for
     * regrouping and spacer sizes.
     */
    public int availableWidth;//View的可布局宽度

    /**
     * Row limit checked by tryAddView; zero or below means no limit.
     */
    public int maxLine = -1;//最多显示多少行

    /**
     * Zero-based index of the row tryAddView is filling; reset when the layout has no children.
     */
    public int lineCount = 0;//已经显示了多少行  如果超过maxline  新增的会导致超过1行  就无法显示了

    /**
     * Width tryAddView has counted on that row, including left and right padding.
     */
    public int lineWidth = 0;//lineWidth和lineCount均用来  记录当前view  占用的行和宽度

    public FlowLayoutLimitLine(Context context) {
        this(context, null);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutLimitLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重排标签
     */
    public void reflow() {
        // Regrouping must come first, because distributeSpacers breaks rows over the child order
        // rebalanceLines leaves.
        rebalanceLines();
        distributeSpacers();
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children get MarginLayoutParams so that margins are read in measuring, layout and
        // regrouping; the default wraps the base ViewGroup default of wrap_content in both
        // directions.
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * 重新分行标签
     */
    public void rebalanceLines() {

        // Regroups children so each row comes as close as possible to availableWidth, using widths
        // from the last measure pass and availableWidth from the last layout.
        int childCount = getChildCount();
        if (childCount == 0)
            return; // No need to continue

        // Count non-space elements
        int countNons = 0;
        // Spacers are left out here, so they are not re-added below.
        for (int i = 0; i < childCount; i++) {
            if (!(getChildAt(i) instanceof Spacer))
                ++countNons;
        }

        View[] children = new View[countNons];
        int[] weights = new int[countNons];

        int nonIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child instanceof Spacer)
                continue;

            children[nonIndex] = child;

            LayoutParams lp = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();

            if (lp instanceof MarginLayoutParams) {
                // A child's weight is its full horizontal footprint, margins included.
                weights[nonIndex] = ((MarginLayoutParams) lp).leftMargin
                        + childWidth + ((MarginLayoutParams) lp).rightMargin;
            } else {
                weights[nonIndex] = childWidth;
            }

            nonIndex++;
        }
        int[] weightsTemp = new int[countNons];

        for (int i = 0; i < countNons; i++) {
            // Capping at availableWidth lets an oversized child still be chosen alone for a row
            // and keeps every weight inside the table that partitionViews builds.
            weightsTemp[i] = weights[i] > availableWidth ? availableWidth : weights[i];
        }

        partitionViews(children, weightsTemp);

        // Views are re-added in the order partitionViews chose: the first chosen set forms the
        // first row, and so on.
        removeAllViews();

        for (View v : overflowViews) {
            addView(v);
        }
        overflowViews.clear();
    }

    /**
     * Wraps children into rows the same way onLayout does, to find the total height; the width is
     * always the spec size. Example: top and bottom padding 10, rows of heights 40 and 30, and
     * lineSpacing 8 give 10 + 40 + 8 + 30 + 10 = 98.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        // Not final, because it becomes the running top of the current row.
        int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Both paddings are counted up front, so a row wraps when its children plus padding exceed
        // the full width.
        int measureLeft = paddingLeft + paddingRight;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            // Measure the child
            int childWidth = 0;
            int childHeight = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                // The running row top is passed as height already used, so a child's available
                // height shrinks on lower rows.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, paddingTop);
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                childWidth += mlp.leftMargin + mlp.rightMargin;
                childHeight += mlp.topMargin + mlp.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            childWidth += child.getMeasuredWidth();
            childHeight += child.getMeasuredHeight();

            // Check the width to see if we need to start a new line
            if (measureLeft + childWidth > sizeWidth) {
                // We need to start a new line
                measureLeft = paddingLeft + paddingRight;
                paddingTop += lineHeight + lineSpacing;
                lineHeight = 0;
            }

            if (childHeight > lineHeight) {
                lineHeight = childHeight;
            }

            measureLeft += childWidth;

        }
        int preMeasuredHeight = paddingTop + lineHeight + paddingBottom;

        int resultWidth = sizeWidth;

        int resultHeight;
        // An exact height spec wins; otherwise the computed height is used as is, even under
        // AT_MOST.
        if (modeHeight == MeasureSpec.EXACTLY) {
            resultHeight = sizeHeight;
        } else {
            resultHeight = preMeasuredHeight;
        }
        setMeasuredDimension(resultWidth, resultHeight);

    }

    /**
     * 用于分隔标签的空元素 使每行布局长度一致
     */
    public class Spacer extends View {

        /**
         * Blank view placed between children by distributeSpacers; its width comes from the
         * MarginLayoutParams given there, and its height is 0.
         */
        public Spacer(Context context) {
            super(context);
        }

    }

    /**
     * Places children in rows using their measured sizes and margins, and records availableWidth
     * and the per-row child counts for the regrouping methods.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();

        int itemTopY = paddingTop;
        int width = r - l;
        availableWidth = width - paddingLeft - paddingRight;

        int layoutLeft = paddingLeft; // x of the next child on the current line
        int usedWidth = paddingLeft + paddingRight; // width taken on the current line, padding included

        int lineChildren = 0; // number of children on the current line
        int lineHeight = 0;
        lineCounts.clear();
        for (int i = 0; i < getChildCount(); i++) {

            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int top = itemTopY;
            int left = layoutLeft;
            int right = layoutLeft + childWidth;
            int bottom = top + childHeight;
            int leftMargin = 0;
            int rightMargin = 0;
            int topMargin = 0;
            int marginHeight = 0;
            LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                leftMargin = mlp.leftMargin;
                rightMargin = mlp.rightMargin;
                topMargin = mlp.topMargin;
                marginHeight = mlp.topMargin + mlp.bottomMargin;

                left += leftMargin;
                right += leftMargin;
                top += topMargin;
                bottom += topMargin;
            }

            int itemWidth = leftMargin + childWidth + rightMargin;

            if (usedWidth + itemWidth > width) {
                lineCounts.add(lineChildren); // Close the current line
                itemTopY += lineHeight + lineSpacing;
                usedWidth = paddingLeft + paddingRight;
                layoutLeft = paddingLeft;
                left = paddingLeft + leftMargin;
                right = left + childWidth;
                top = itemTopY + topMargin;
                bottom = top + childHeight;
                lineChildren = 0;
                lineHeight = 0;
            }

            child.layout(left, top, right, bottom);
            lineChildren++;

            // Row height is the tallest child on the row, vertical margins included.
            lineHeight = marginHeight + childHeight > lineHeight ? marginHeight + childHeight
                    : lineHeight;
            usedWidth += itemWidth;
            layoutLeft += itemWidth;
        }
        // Closes the last row, so lineCounts has at least one entry after every layout.
        lineCounts.add(lineChildren);
    }

    public void setItemHorSpaceing(int spaceing) {
        this.itemHorSpacing = spaceing;
    }

    public void setLineSpacing(int spaceing) {
        this.lineSpacing = spaceing;
    }

    public void setMaxLine(int max) {
        this.maxLine = max;
    }

    /**
     * 尝试添加子View，设置了最大行数时超出则不添加
     *
     * @return 是否已添加
     */
    public boolean tryAddView(View child) {
        // Tracks row usage from each child's natural width, independent of onLayout. Example with
        // maxLine 2, a measured width of 300 and 20 px of total padding: children of 150, 140 and
        // 100 give rows of 170, then 160 after wrapping, then 260; another 100 would need a third
        // row and is refused.
        int lTemp = getPaddingLeft();
        int rTemp = getPaddingRight();
        int mWidthTemp = getMeasuredWidth();
        // 当未测量的时候执行一次
        if (mWidthTemp <= 0) {
            // UNSPECIFIED最自由的模式，SpecSize的值会被忽略
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mWidthTemp = getMeasuredWidth();
        }

        // An empty layout restarts the count at the first row, with only the padding used.
        if (getChildCount() <= 0) {
            lineWidth = lTemp + rTemp;
            lineCount = 0;
        }

        LayoutParams childParamsTemp = child.getLayoutParams();
        // Without a limit the child is added without updating lineWidth or lineCount.
        if (maxLine <= 0) {
            // 无此参数时直接添加
            super.addView(child);
            return true;
        }

        int marginTemp = 0;
        // Measured unconstrained to get the child's natural width.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (childParamsTemp instanceof MarginLayoutParams) {
            marginTemp = ((MarginLayoutParams) childParamsTemp).leftMargin + ((MarginLayoutParams) childParamsTemp).rightMargin;
        }
        int countWidth = marginTemp + child.getMeasuredWidth();
        if (lineWidth + countWidth > mWidthTemp) {
            // lineCount is zero-based, so reaching maxLine - 1 means the last allowed row is
            // already in use.
            if (lineCount >= maxLine - 1) {
                return false;
            } else {
                lineWidth = lTemp + rTemp + countWidth;
                lineCount++;
            }
        } else {
            lineWidth += countWidth;
        }
        super.addView(child);
        return true;
    }

    /**
     * Uses a 0/1 knapsack to pick the subset of views whose weights sum closest to availableWidth
     * without going over, appends it to overflowViews in index order, then recurses on the rest.
     * Example with availableWidth 100 and weights 60, 50, 40: the best fill is 100 from 60 and 40,
     * so views 0 and 2 form the first row and view 1 goes to the next pass. With weights between 0
     * and availableWidth, each pass selects at least one view, so the recursion ends.
     */
    private void partitionViews(View[] views, int[] weights) {
        int N = views.length;
        // m[i][j] is the largest total weight reachable with the first i views within width j.
        int[][] m = new int[N + 1][availableWidth + 1];
        boolean[] d = new boolean[N];// d为容积限制下的最优解
        for (int i = 0; i <= N; i++) {
            for (int j = 0; j < availableWidth; j++) {
                m[i][j] = 0;
            }
        }
        for (int i = 0; i < N; i++) {
            d[i] = false;
        }

        for (int i = 1; i <= N; i++) {
            for (int j = 0; j <= availableWidth; j++) {
                // Either skip view i-1 or take it on top of the best fill of j minus its weight;
                // the second term is evaluated only when the view fits.
                m[i][j] = j < weights[i - 1] ? m[i - 1][j] :
                        (m[i - 1][j] > m[i - 1][j - weights[i - 1]] + weights[i - 1] ?
                        m[i - 1][j] : m[i - 1][j - weights[i - 1]] + weights[i - 1]);
            }
        }
        // Walks back from the full width: a view is taken when the table value matches the value
        // reached by taking it, and the remaining width shrinks by its weight.
        int j = availableWidth;
        for (int i = N; i > 0; i--) {
            // A child wider than the remaining width keeps d false and goes to a later pass.
            if (j < weights[i - 1]) {
                continue;
            }
            if (m[i][j] == m[i - 1][j - weights[i - 1]] + weights[i - 1]) {
                d[i - 1] = true;
                j -= weights[i - 1];
            } else {
                d[i - 1] = false;
            }
        }
        int brow = N;// 剩余未分配的View数
        for (int i = 0; i < N; i++) {
            if (d[i]) {
                overflowViews.add(views[i]);// 选中的填入当前行
                brow--;
            }
        }
        // All views are placed, so recursion stops.
        if (brow == 0)
            return;

        View[] tviews = new View[brow];
        int[] tweights = new int[brow];// 剩下加入初始集合，进行下一次迭代判断
        // Unpicked views keep their relative order for the next row.
        for (int i = 0, temp = 0; i < N; i++) {
            if (!d[i]) {
                tviews[temp] = views[i];
                tweights[temp++] = weights[i];
            }
        }
        partitionViews(tviews, tweights);
    }

    /**
     * Walks children in order, breaks a row where the running weight passes availableWidth, and
     * puts equal Spacers between the children of each full row so that the row spans the width;
     * the last row gets no spacers. Example with availableWidth 300 and weights 100, 80, 90, 120:
     * the sum passes 300 at the fourth child, leaving 30 for 2 gaps, so 15 px spacers follow the
     * first two children and the fourth child starts the last row.
     */
    public void distributeSpacers() {

        int childCount = getChildCount();
        if (childCount == 0)
            return; // No need to continue

        // Count non-space elements
        int countNons = 0;
        for (int i = 0; i < childCount; i++) {
            if (!(getChildAt(i) instanceof Spacer))
                ++countNons;
        }

        View[] children = new View[countNons];
        int[] weights = new int[countNons];

        int nonIndex = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);

            if (child instanceof Spacer)
                continue;

            children[nonIndex] = child;

            LayoutParams lp = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            if (lp instanceof MarginLayoutParams) {
                weights[nonIndex] = ((MarginLayoutParams) lp).leftMargin
                        + childWidth + ((MarginLayoutParams) lp).rightMargin;
            } else {
                weights[nonIndex] = childWidth;
            }

            nonIndex++;
        }

        removeAllViews();

        int index = 0;
        int countMeasure = 0;
        for (int i = 0; i < countNons; i++) {
            countMeasure += weights[i];
            if (countMeasure > availableWidth) {
                // Width left over on the row that ends just before child i; the integer division
                // below drops any remainder.
                int spacingHeight = availableWidth - (countMeasure - weights[i]);
                int k = i - 1;
                if ((k-index) >= 0) {
                    // Spacers go only between two or more children; a single child sits on its row
                    // alone.
                    if((k-index)>0) {
                        int space = spacingHeight / (k-index);
                        LayoutParams spacerParams = new MarginLayoutParams(space, 0);
                        while (index < k) {
                            addView(children[index++], -1);
                            addView(new Spacer(getContext()), spacerParams);
                        }
                    }
                    // The row's last child gets no spacer after it.
                    addView(children[k],-1);
                    index = k+1;
                    // The current child starts the next line
                    i = k;
                }else {
                    // Child i passes availableWidth on its own, so it forms its own row.
                    addView(children[i], -1);
                    index = i+1;
                }
                // The running sum restarts for the next row.
                countMeasure = 0;
            }
        }
        //剩余的
        while (index < countNons) {
            addView(children[index++], -1);
        }
    }

    /**
     * Keeps only the children in the first line rows recorded by the last onLayout and removes the
     * rest; a count above the recorded rows is capped to them, and zero or below removes every
     * child.
     */
    public void keepFirstLines(int line){

        if(line > lineCounts.size()){
            line = lineCounts.size();
        }

        int totalCount = 0;
        for(int i= 0;i< line;i++){
            totalCount = totalCount+lineCounts.get(i);
        }

        // Children are collected before removeAllViews, since after it the indexes no longer refer
        // to them.
        List<View> viewList = new ArrayList<>();
        for(int i=0;i< totalCount;i++){
            viewList.add(getChildAt(i));
        }

        removeAllViews();

        for(View view:viewList){
            addView(view);
        }

    }
}
