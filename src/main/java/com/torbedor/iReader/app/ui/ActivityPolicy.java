/*
 * Shows the privacy policy text, reusing the legal-terms layout and only its first text view, with
 * the title taken from the privacy label. The text is posted to mHandler with a 300 ms delay, so
 * the view is blank until then.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityPolicy extends ActivityBase {
    public TextView policyView;

    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_legalprovision);
        ZYTitleBar title = (ZYTitleBar) findViewById(R.id.public_top);
        policyView = (TextView) findViewById(R.id.legalprovision);
        Util.setContentDesc(title.getLeftIconView(), "back_button");
        title.setTitle(R.string.login_bottom_text_third);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                policyView.setText(APP.getString(R.string.policy_content));
            }

        }, 300);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name to analytics on every resume.
        BEvent.gaSendScreen("ActivityPolicy");
    }
}
