package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;

import seek.SeekChangeListener;

/**
 * The reader's progress bar: a slider over the book (pages in page mode, else ten-thousandths of
 * the book), step buttons beside it, and the buttons "Pre", "Reset" and "Next" whose taps go to the
 * listener set with setOnClickListener (it tells them apart by their tags). While the pages are
 * still being counted, the text shows how far that got.
 */
public class WindowReadProgress extends WindowBase {
    private static final int MAX_PROGRESS = 10000;

    private core book;
    private boolean paged;
    private int minPos;
    private int maxPos;
    private int seekPos;
    private int aliquotStep = 1;
    private SeekBar seekBar;
    private TextView progressText;
    private SeekChangeListener seekListener;
    private ListenerSeekBtnClick seekBtnClickListener;
    private OnClickListener buttonListener;

    public WindowReadProgress(Context context) {
        super(context);
    }

    public WindowReadProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Must be called before build, which takes the slider's range and position from it. */
    public void setupProgress(core book, boolean paged, int minPos, int aliquotStep) {
        this.book = book;
        this.paged = paged;
        this.minPos = minPos;
        this.aliquotStep = Math.max(1, aliquotStep);
        if (paged) {
            maxPos = Math.max(0, book.getBookPageCount() - 1);
            seekPos = book.getPageIndexCur();
        } else {
            maxPos = MAX_PROGRESS;
            seekPos = (int) (book.getPositionPercent() * MAX_PROGRESS);
        }
    }

    public void setListenerChangeSeek(SeekChangeListener listener) {
        this.seekListener = listener;
    }

    public void setListenerSeekBtnClick(ListenerSeekBtnClick listener) {
        this.seekBtnClickListener = listener;
    }

    /** The taps of the "Pre", "Reset" and "Next" buttons. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.buttonListener = listener;
    }

    /** How far the page count got, 0 to 99; at 99 the slider takes the full page range. */
    public void updateProgress(int percent) {
        if (progressText == null) {
            return;
        }
        if (percent >= 99 && book != null && paged) {
            maxPos = Math.max(0, book.getBookPageCount() - 1);
            seekBar.setMax(maxPos - minPos);
            seekPos = book.getPageIndexCur();
            seekBar.setProgress(Math.max(0, seekPos - minPos));
            progressText.setText((book.getPageIndexCur() + 1) + "/" + (maxPos + 1));
        } else {
            progressText.setText(percent + "%");
        }
    }

    private Button button(String text, String tag, OnClickListener onClick) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setTag(tag);
        b.setOnClickListener(onClick);
        return b;
    }

    private void step(int direction) {
        if (seekBtnClickListener != null) {
            seekBtnClickListener.onSeekBtnClick(seekPos, direction * aliquotStep, false, direction < 0);
        }
    }

    @Override
    public void build(int animFlagId) {
        super.build(animFlagId);
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.VERTICAL);
        LinearLayout seekRow = new LinearLayout(getContext());
        seekRow.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(getContext());
        seekBar.setMax(Math.max(0, maxPos - minPos));
        seekBar.setProgress(Math.max(0, seekPos - minPos));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) {
                    seekPos = progress + minPos;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                if (seekListener != null) {
                    seekListener.onSeekChanged(s, seekPos);
                }
            }
        });
        seekRow.addView(button("-", "Minus", v -> step(-1)));
        seekRow.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        seekRow.addView(button("+", "Plus", v -> step(1)));
        progressText = new TextView(getContext());
        progressText.setGravity(Gravity.CENTER);
        bar.addView(progressText);
        bar.addView(seekRow);
        LinearLayout buttons = new LinearLayout(getContext());
        OnClickListener forward = v -> {
            if (buttonListener != null) {
                buttonListener.onClick(v);
            }
        };
        for (String tag : new String[]{"Pre", "Reset", "Next"}) {
            buttons.addView(button(tag, tag, forward), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        bar.addView(buttons);
        addButtom(bar);
        updateProgress(book != null && book.isDividePageFinished() ? 99 : 0);
    }
}
