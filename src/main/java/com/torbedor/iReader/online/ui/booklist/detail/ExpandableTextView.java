/*
 * TextView that switches between a collapsed limit of 3 lines and an expanded limit of 20, keeping
 * the expanded flag in step with the line limit in setMaxLines. It also prepares two 13dp paints
 * and the expand and collapse labels. It computes where a label can follow the last visible line
 * and checks whether the text runs past the counted lines.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ExpandableTextView extends AppCompatTextView {
    public static int DEFAULT_LINES = 3;
    public static int expandedLines = 20;//设置一个比较大的固定值

    /**
     * 是否从书单详情进入
     */
    public boolean fromDetail = true;
    /**
     * 是否展开
     */
    public boolean expanded = false;
    /**
     * 当前行数
     */
    public int currentLines = DEFAULT_LINES;

    public Paint tagPaint;
    public Paint highlightPaint;

    public String deployText; //"(展开全文)"的显示文字
    public String upText; //"(收起全文)"的显示文字

    public int gapPx;

    public int textSizePx; //控件字号。

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        gapPx = Util.dipToPixel2(context, 5);
        textSizePx = Util.dipToPixel2(context, 13);
        setMaxLines(currentLines);
        tagPaint = new Paint();
        tagPaint.setAntiAlias(true);
        tagPaint.setTextSize(textSizePx);
        tagPaint.setColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(textSizePx);
        highlightPaint.setColor(APP.getResources().getColor(R.color.book_list_E8554D));

        deployText = APP.getString(R.string.booklist_detail_deploy);
        upText = APP.getString(R.string.booklist_detail_up);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Sets currentLines before calling setMaxLines because the override derives expanded from
     * currentLines, not from its argument.
     */
    public void toggleExpand() {
        if (currentLines == DEFAULT_LINES) {
            currentLines = expandedLines;
            setMaxLines(currentLines);
        } else {
            currentLines = DEFAULT_LINES;
            setMaxLines(currentLines);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFromDeail(boolean fromDeail) {
        this.fromDetail = fromDeail;
    }

    public void setIsExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setMaxLine(int lines) {
        if (lines < 1) {
            lines = 1;
        }
        currentLines = lines;
        setMaxLines(lines);
    }

    /**
     * Clamps the limit to at least 1. expanded is true only when currentLines equals
     * expandedLines, so calling this directly with 20 while currentLines is 3 leaves expanded
     * false.
     */
    @Override
    public void setMaxLines(int lines) {
        if (lines < 1) {
            lines = 1;
        }
        super.setMaxLines(lines);

        if (currentLines == expandedLines) {
            expanded = true;
        } else {
            expanded = false;
        }

    }

    public boolean isFromDetail() {

        return fromDetail;
    }

    /**
     * 获取省略号坐标
     *
     * @return
     */
    public float[] getTailPosition(int tailWidth) {
        // Returns x and y for a tail tailWidth pixels wide, counting at most 3 lines while
        // collapsed. With a width of 600 and the last line ending at 520, a tail of 60 fits and
        // sits on that line, raised by 1.5dp. A tail of 100 does not fit, so it goes to x 0 at the
        // top of the next line. Without a layout the result stays {0, 0}.
        int currentLine = getLineCount();
        if (!expanded && currentLine > DEFAULT_LINES) {
            currentLine = DEFAULT_LINES;
        }
        float[] result = new float[2];
        Layout layout = getLayout();
        if (layout != null) {
            result[0] = layout.getLineRight(currentLine - 1);
            if (getMeasuredWidth() - result[0] > tailWidth) {
                result[1] = layout.getLineTop(currentLine - 1) - Util.dipToPixel3(this.getContext(), 1.5f);
            } else {
                result[0] = 0;
                result[1] = layout.getLineTop(currentLine);
            }
        }
        return result;
    }


    /**
     * 判断文字有没有被截断
     *
     * @return
     */
    public boolean isTextTruncated() {
        // True when the last counted line ends before the end of the text; it reads the layout, so
        // it must be called after layout.
        String content = getText().toString();
        int lastLineInCurrentLines = getLineCount();

        Layout layout = getLayout();
        int endLocation = layout.getLineEnd(lastLineInCurrentLines - 1);
        return endLocation < content.length();
    }
}
