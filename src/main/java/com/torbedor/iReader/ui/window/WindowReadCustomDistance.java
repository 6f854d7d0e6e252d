/*
 * Shows a panel of four sliders, line, duan, ud and lr, for the custom spacing settings, all
 * reporting to one shared listener. That listener must be passed through setListenerSeek before
 * build, since build attaches whatever the field holds at that moment. The set*Value methods only
 * work after build has created the sliders.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * 界面: 自定义间距设置
 */
public class WindowReadCustomDistance extends WindowBase {

    public WindowReadCustomDistance(Context context) {
        super(context);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadCustomDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * One listener serves all four sliders, so it has to use the Slider it receives to tell which
     * one moved.
     */
    public Slider lineSlider, duanSlider, udSlider, lrSlider;
    public Slider.OnPositionChangeListener seekListener;

    @Override
    public void build(int keyCodeBack) {
        super.build(keyCodeBack);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_read_distance_custom, null);
        lineSlider = (Slider) view.findViewById(R.id.read_line);
        duanSlider = (Slider) view.findViewById(R.id.read_duan);
        udSlider = (Slider) view.findViewById(R.id.read_ud);
        lrSlider = (Slider) view.findViewById(R.id.read_lr);
        lineSlider.setOnPositionChangeListener(seekListener);
        duanSlider.setOnPositionChangeListener(seekListener);
        lrSlider.setOnPositionChangeListener(seekListener);
        udSlider.setOnPositionChangeListener(seekListener);
        addButtom(view);
    }

    public void setListenerSeek(Slider.OnPositionChangeListener listener) {
        this.seekListener = listener;
    }

    // 行间距
    public void setLineValue(int value, int start, int now) {
        // The arguments are maximum, minimum and current: setLineValue(30, 5, 12) gives a range of
        // 5 to 30 with the thumb at 12, and the other three setters follow the same order.
        lineSlider.setValueRange(start, value);
        lineSlider.setValue(now, false);
    }

    public void setDuanValue(int value, int start, int now) {
        duanSlider.setValueRange(start, value);
        duanSlider.setValue(now, false);
    }

    public void setUdValue(int value, int start, int now) {
        udSlider.setValueRange(start, value);
        udSlider.setValue(now, false);
    }

    public void setLrValue(int value, int start, int now) {
        lrSlider.setValueRange(start, value);
        lrSlider.setValue(now, false);
    }
}
