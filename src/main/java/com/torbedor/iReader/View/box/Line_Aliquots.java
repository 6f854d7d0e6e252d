package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import aliquot.ZoomAliquotListener;

/**
 * A row of equal cells, one per Aliquot (its icon above its name); a click on a cell tells the
 * listener which. While disabled the row is dimmed and takes no clicks.
 */
public class Line_Aliquots extends LinearLayout {
    private ZoomAliquotListener aliquotListener;
    private boolean disabled;

    public Line_Aliquots(Context context) {
        super(context);
    }

    public Line_Aliquots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Line_Aliquots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();
    }

    public void setAliquots(List<Aliquot> aliquots) {
        removeAllViews();
        if (aliquots == null) {
            return;
        }
        for (final Aliquot aliquot : aliquots) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            if (aliquot.mNameId != 0) {
                cell.setText(aliquot.mNameId);
            }
            if (aliquot.mImageId != 0) {
                cell.setCompoundDrawablesWithIntrinsicBounds(0, aliquot.mImageId, 0, 0);
            }
            cell.setTag(aliquot);
            cell.setOnClickListener(v -> {
                if (!disabled && aliquotListener != null) {
                    aliquotListener.onAliquot(v, aliquot);
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setDisable(disabled);
    }

    public void setDisable(boolean disable) {
        disabled = disable;
        setAlpha(disable ? 0.4f : 1f);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(!disable);
        }
    }

    public void setListenerAliquot(ZoomAliquotListener listener) {
        aliquotListener = listener;
    }
}
