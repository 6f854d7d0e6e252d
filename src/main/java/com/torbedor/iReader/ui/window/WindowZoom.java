/*
 * Builds a bottom popup holding a row of zoom-level choices and, unless markZoomDisabled was
 * called first, a switch whose initial state comes from the read config's mEnableChmZoom flag.
 * Both listeners have to be set before build, because build passes the field values to the widgets
 * at that moment.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import aliquot.ZoomAliquotListener;
import listener.CheckChangeListener;

public class WindowZoom extends WindowBase {

    public Line_SwitchButton disableZoomSwitch;
    public Line_Aliquots zoomLayout;


    public ZoomAliquotListener aliquotListener;
    public CheckChangeListener switchCheckListener;
    /**
     * 为true时不显示禁用缩放开关
     */
    public boolean zoomDisabled = false;

    public WindowZoom(Context context) {
        super(context);
    }

    public WindowZoom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setListenerAliquot(ZoomAliquotListener listener) {
        this.aliquotListener = listener;
    }

    public void setListenerCheck(CheckChangeListener listener) {
        this.switchCheckListener = listener;
    }

    /**
     * Takes effect only if called before build.
     */
    public void markZoomDisabled() {
        this.zoomDisabled = true;
    }

    @Override
    public void build(int flag) {
        super.build(flag);

        enableAnimation();

        ViewGroup layout = (ViewGroup) mInflater.inflate(R.layout.pop_zoom, null);

        zoomLayout = (Line_Aliquots) layout.findViewById(R.id.zoom_layout);

        disableZoomSwitch = (Line_SwitchButton) layout.findViewById(R.id.setting_read_disable_zoom_id);

        // The switch's content description follows its initial state, so accessibility and UI
        // tests can tell on from off.
        if (!zoomDisabled) {
            disableZoomSwitch.setTitleText(APP.getString(R.string.setting_disablezoom));


            boolean disableZoom = ConfigMgr.getInstance().getReadConfig().mEnableChmZoom;
            disableZoomSwitch.setChecked(disableZoom);

            if (disableZoom) {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/on");
            } else {
                Util.setContentDesc(disableZoomSwitch, "zoom_two_finger_disable/off");
            }
            // Changes are reported to whatever listener was set earlier; if setListenerCheck was
            // never called, the switch gets null.
            disableZoomSwitch.setListenerCheck(switchCheckListener);
        } else {
            disableZoomSwitch.setVisibility(View.GONE);
        }

        // The aliquot view is initialised before its choices from IMenu are set, and it stays
        // enabled.
        zoomLayout.initView();
        zoomLayout.setAliquots(IMenu.initAliquotZOOM());
        zoomLayout.setDisable(false);
        zoomLayout.setListenerAliquot(aliquotListener);
        addButtom(layout);
    }
}
