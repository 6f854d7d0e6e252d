/*
 * Shows a rest reminder screen whose confirm button closes it, first setting the rest reminder
 * time to 0 through the config changer when the "no remind" box is checked. Night mode swaps in
 * dark images and a dark background once at creation, volume keys are swallowed while the screen
 * is open, and each resume reports the screen name to analytics.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

public class Activity_RestMinder extends Activity {

    public CheckBox noRemindCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_restminder);
        noRemindCheckBox = (CheckBox) findViewById(R.id.restminder_no_id);

        ImageView yesbtn = (ImageView) findViewById(R.id.yes_btn_id);
        // The checkbox is read at click time, not at creation, so toggling it at any point before
        // confirming counts.
        yesbtn.setOnClickListener(view -> {
            if (noRemindCheckBox.isChecked()) {
                ConfigChanger changer = new ConfigChanger();
                changer.setRestMindTime(0);
            }
            Activity_RestMinder.this.finish();
        });
        // The night setting is read only here, so switching night mode while this screen is open
        // does not restyle it.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            yesbtn.setImageResource(R.drawable.remind_night_switch_0);
            noRemindCheckBox.setBackgroundResource(R.drawable.switch_remain_night_selector);
            ImageView imageRest = (ImageView) findViewById(R.id.rest_cup);
            imageRest.setImageResource(R.drawable.restreminder_cup_night);
            findViewById(R.id.bg_remain).setBackgroundColor(APP.getResources().getColor(R.color.color_read_tip_night));
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the volume keys on both key down and key up consumes them, so they
        // never reach the default handling; all other keys fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) ||
                keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("Activity_RestMinder");
    }
}
