/*
 * Shows a bottom panel for reading brightness, with an icon that toggles between system brightness
 * and manual adjustment, and a slider for the manual value. Callers must call setBrightValues
 * before build, because build reads the range, the current value and the system flag from those
 * fields. A click on the icon flips sysBright, reports it through onSwitchSys and restyles the
 * panel. A user drag on the slider stores the new value and reports it through onChangeBright.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class WindowReadBright extends WindowBase {
    public ImageView brightIcon;
    public int mode = 1;
    public int brightness = -1;
    public Slider brightSlider;
    public ListenerBright listenerBright;
    /**
     * These become the slider's value range in build, and both stay 0 until setBrightValues runs.
     */
    public int maxBright, minBright;
    public boolean sysBright; // 系统亮度模式

    public WindowReadBright(Context context) {
        super(context);
    }

    public WindowReadBright(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowReadBright(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(int keyCodeBack) {
        super.build(keyCodeBack);
        enableAnimation();
        ViewGroup view = (ViewGroup) mInflater.inflate(R.layout.pop_adjust_bright, null);
        brightSlider = (Slider) view.findViewById(R.id.read_bright_adjust_group_id);
        brightIcon = (ImageView) view.findViewById(R.id.bright_left_icon);
        // Picks the icon, the accessibility label and the slider state from the reader's
        // auto-brightness setting. applySysBright below runs afterwards and sets all three again
        // from sysBright, so sysBright decides what is finally shown.
        if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(brightIcon, "system_lightness_icon");
            brightSlider.setEnabled(false);
        } else {
            brightIcon.setImageResource(R.drawable.menu_light_icon1);
            Util.setContentDesc(brightIcon, "adjust_lightness_icon");
            brightSlider.setEnabled(true);
        }
        brightSlider.setValueRange(minBright, maxBright);
        brightSlider.setValue(brightness, false);
        brightSlider.setOnPositionChangeListener(sliderListener);
        brightIcon.setOnClickListener(iconClickListener);
        applySysBright(sysBright);
        addButtom(view);
    }

    public void setListenerBright(ListenerBright listenerBright) {
        this.listenerBright = listenerBright;
    }

    public void setBrightValues(int max, int min, int brightness, int mode, boolean sysBright) {
        this.maxBright = max;
        this.brightness = brightness;
        this.mode = mode;
        this.minBright = min;
        this.sysBright = sysBright;
    }

    public void applySysBright(boolean is) {
    	if (is) {
            brightIcon.setImageResource(R.drawable.icon_adjust_bright_small);
            Util.setContentDesc(brightIcon, "system_lightness_icon");
            brightSlider.setEnabled(false);
            // The tip toast appears only the first time system mode is applied. The stored flag
            // suppresses it afterwards, including when build reapplies system mode on later
            // openings of the panel.
            if (!SPHelperTemp.getInstance().getBoolean("is_sys_bright_tip", false)) {
            	APP.showToast(R.string.change_sys_bright_tip);
            	SPHelperTemp.getInstance().setBoolean("is_sys_bright_tip", true);
            }
        } else {
            brightIcon.setImageResource(R.drawable.menu_light_icon1);
            brightSlider.setEnabled(true);
            Util.setContentDesc(brightIcon, "adjust_lightness_icon");
        }
    }

    /**
     * 改变系统亮度、
     */
    public View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sysBright = !sysBright;

            // The new mode is reported before the panel is restyled, and listenerBright has to be
            // set before the icon can be clicked.
            listenerBright.onSwitchSys(sysBright);
            applySysBright(sysBright);
        }
    };

    /* 亮度拖动 */
    public Slider.OnPositionChangeListener sliderListener = new Slider.OnPositionChangeListener() {
        @Override
        public void onPositionChanged(Slider view, boolean fromUser, float oldPosition, float newPosition, int oldValue, int newValue) {
            // Ignores changes the user did not make, such as programmatic moves of the slider, so
            // only drags update brightness and reach the listener.
            if (!fromUser) // 非用户操作时
                return;
            brightness = newValue;
            if (listenerBright != null) {
                listenerBright.onChangeBright(brightness);
            }
        }
    };

}
